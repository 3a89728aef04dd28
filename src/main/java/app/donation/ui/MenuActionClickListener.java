/*
 * Tells the owning fragment's listener to open payment when clicked, passing no arguments and
 * ignoring the clicked view.
 */
package app.donation.ui;

import android.view.View;

public class MenuActionClickListener implements View.OnClickListener {

    public final DonationsFragment owner;

    public MenuActionClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getListener().onOpenPayment();
    }
}
