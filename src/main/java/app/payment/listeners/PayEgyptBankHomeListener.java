/*
 * Returns to the home screen when the attached view is clicked, starting it in a fresh task.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

public class PayEgyptBankHomeListener implements View.OnClickListener {
    private final PayEgyptBank activity;

    public PayEgyptBankHomeListener(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.Home2.class);
        // NEW_TASK lets CLEAR_TASK take effect, so the back stack is emptied and back cannot
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
    }
}
