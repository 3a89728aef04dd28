/*
 * Forwards a close request to the owning fragment's listener when clicked, without reading
 * anything from the clicked view.
 */
package app.donation.ui;

import android.view.View;

public class SecondaryActionClickListener implements View.OnClickListener {

    public final DonationsFragment owner;

    public SecondaryActionClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getListener().onClose();
    }
}
