package app.payment.donation.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2;

/**
 * Sends the user from the donation list back to the home screen and clears the back stack, so Back
 * does not return here.
 */
public class Donation2HomeClickListener implements View.OnClickListener {

    private final Donation2 activity;

    public Donation2HomeClickListener(Donation2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the task, so no older screen stays on the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);

    }
}
