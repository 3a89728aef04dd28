/*
 * Sends a back-button click on to the host listener of the owning BeitZakahFragment by calling its
 * onDonationFinished callback.
 */
package app.donation.ui;

import android.view.View;

public class BackClickListener implements  View.OnClickListener {
    public final BeitZakahFragment owner;

    public BackClickListener(BeitZakahFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BeitZakahFragment.getListener(owner).onDonationFinished();
    }
}
