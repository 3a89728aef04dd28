/*
 * Opens the BTech bill screen from the PayBTech screen when the attached view is clicked.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech;

public class PayBTechBillListener implements View.OnClickListener{

    public final PayBTech activity;

    public PayBTechBillListener(final PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, BTechBill.class);
        // CLEAR_TOP finishes the activities above an existing bill screen in the task, so PayBTech
        // is not left on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
