package app.payment.performa.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaInquiry;

/**
 * Returns to Home2 from the inquiry screen, and the flags drop the back stack.
 */
public class NavigateHomeClickListener implements View.OnClickListener {
    public final PerformaInquiry inquiry;

    public NavigateHomeClickListener(PerformaInquiry activity) {
        inquiry = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(inquiry, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the task, so Home2 is left alone on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        inquiry.startActivity(intent);
    }
}
