/*
 * Sends a fixed id and a resource title to the owning fragment's listener, which then takes over
 * the donation flow.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class AmmarLandClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public AmmarLandClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The title is read at click time rather than stored, so a locale change is picked up
        // without recreating this listener.
        owner.getListener().onDonate("172",
                owner.getResources().getString(R.string.ammar_land),
                false);
    }
}
