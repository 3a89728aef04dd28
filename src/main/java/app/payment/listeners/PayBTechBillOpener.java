/*
 * Opens the bill inquiry screen from the payment screen when the attached view is clicked.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech;

public class PayBTechBillOpener implements View.OnClickListener {
    private final PayBTech activity;

    public PayBTechBillOpener(PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.BTechBill.class);
        // Without NEW_TASK, the CLEAR_TASK flag has no effect. Only CLEAR_TOP applies, to an
        // existing bill screen in this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
    }
}
