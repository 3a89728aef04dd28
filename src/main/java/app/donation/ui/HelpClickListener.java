/*
 * Asks the owning fragment's listener to go back when clicked. It forwards no data and ignores
 * which view fired.
 */
package app.donation.ui;

import android.view.View;

public class HelpClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public HelpClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getListener().onBack();
    }
}
