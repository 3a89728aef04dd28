/*
 * Returns from the payment screen to the inquiry screen; CLEAR_TOP finishes the screens above an
 * existing inquiry instance in the task instead of stacking another one on top.
 */
package app.payment.performa.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaPay;

public class PayToInquiryClickListener implements View.OnClickListener {
    public final PerformaPay pay;

    public PayToInquiryClickListener(PerformaPay activity) {
        pay = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pay, PerformaInquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(intent);
    }
}
