/*
 * Back button handler for Step 2 that starts the Step 1 screen again.
 */
package app.payment.internet.updown;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep1;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep2;

public class UpDownStep2BackClickListener implements View.OnClickListener {
    public final UpDownStep2 activity;

    public UpDownStep2BackClickListener(UpDownStep2 step2) {
        activity = step2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpDownStep1.class);
        // CLEAR_TOP closes any activities above an existing Step 1 in the task instead of stacking
        // a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
