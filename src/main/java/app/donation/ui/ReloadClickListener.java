package app.donation.ui;

import android.view.View;

/**
 * Back button of the food-bank form: tells the host it is done, which shows the donations list
 * again.
 */
public class ReloadClickListener implements View.OnClickListener {
    public final PaymentFragment owner;

    public ReloadClickListener(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // callback must be set before this button can be tapped.
        owner.callback.onDone();
    }
}
