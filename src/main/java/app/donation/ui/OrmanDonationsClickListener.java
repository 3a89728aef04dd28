/*
 * Sends one fixed donation entry with a resource title to the owning fragment's listener on each
 * click.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class OrmanDonationsClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public OrmanDonationsClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // getResources throws if the fragment is detached, so this must only run while it is
        // attached.
        owner.getListener().onDonate("343", owner.getResources().getString(R.string.ormanDonations), false);
    }
}
