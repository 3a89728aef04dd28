/*
 * On a tap, goes from the OneCardInquiry screen to Home2 as the root of a fresh task.
 */
package app.payment.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;

public class InquiryHomeClickListener implements View.OnClickListener {
    public final OneCardInquiry inquiry;

    public InquiryHomeClickListener(OneCardInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(inquiry, Home2.class);
        // NEW_TASK with CLEAR_TASK finishes the activities already in the task, so pressing back
        // from Home2 cannot return to the inquiry screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        inquiry.startActivity(intent);
    }
}
