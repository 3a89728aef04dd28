/*
 * Hands one fixed donation entry and a title from string resources to the owning fragment's
 * listener each time its view is clicked.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class HospitalDonationClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public HospitalDonationClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // getResources requires an attached fragment, so this handler must only run while the
        // fragment is shown.
        owner.getListener().onDonate("344", owner.getResources().getString(R.string.hospitalDonation57357), false);
    }
}
