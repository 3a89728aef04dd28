/*
 * Forwards a single hard-coded donation entry and its localized title to the owning fragment's
 * listener whenever the view is clicked.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class Hospital333ClickListener implements View.OnClickListener {

    public final DonationsFragment owner;

    public Hospital333ClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The string lookup runs on every click and needs an attached fragment. The id and false
        // are passed to onDonate unchanged.
        owner.getListener().onDonate("348",
                owner.getResources().getString(R.string.donationsHospital333),
                false);  // 333 hospital donation
    }
}
