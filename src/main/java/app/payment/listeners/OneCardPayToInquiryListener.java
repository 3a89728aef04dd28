/*
 * Returns from the One Card pay screen to the inquiry screen when the attached view is clicked.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardPay;

public class OneCardPayToInquiryListener implements View.OnClickListener{
    public final OneCardPay activity;

    public OneCardPayToInquiryListener(final OneCardPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(activity, OneCardInquiry.class);
        // CLEAR_TOP finishes the activities above an existing inquiry instance in the task, so the
        // pay screen is not left on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
