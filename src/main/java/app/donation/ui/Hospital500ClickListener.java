/*
 * Reports a click on one donation entry to the owning fragment's listener with a fixed id and a
 * title taken from resources.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class Hospital500ClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public Hospital500ClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The resource is resolved here on each click rather than cached, so it tracks
        // configuration changes.
        owner.getListener().onDonate("170",
                owner.getResources().getString(R.string.hospital_500),
                false);
    }
}
