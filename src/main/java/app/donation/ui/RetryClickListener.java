/*
 * Sends a click straight to the host listener of the owning DonationEgyptFragment by calling its
 * onComplete callback.
 */
package app.donation.ui;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final DonationEgyptFragment owner;

    public RetryClickListener(DonationEgyptFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DonationEgyptFragment.getListener(owner).onComplete();
    }
}
