/*
 * Forwards one fixed donation entry and a title from string resources to the owning fragment's
 * listener each time its view is clicked.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class NourHopeClickListener implements View.OnClickListener {

    public final DonationsFragment owner;

    public NourHopeClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The resource lookup happens on every click and requires the fragment to be attached to a
        // context at that moment.
        owner.getListener().onDonate("350",
                owner.getResources().getString(R.string.donationsNourHopeSociety),
                false);  // Noor el amal donation
    }
}
