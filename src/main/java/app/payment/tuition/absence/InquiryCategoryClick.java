/*
 * Click listener on the inquiry screen that goes back to ExhaustionAbsenceCategory, using the
 * inquiry activity as the intent's context.
 */
package app.payment.tuition.absence;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;

public class InquiryCategoryClick implements View.OnClickListener {
    public InquiryCategoryClick(ExhaustionAbsenceInquiry inquiry) {
        this.inquiry = inquiry;
    }

    public final ExhaustionAbsenceInquiry inquiry;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(inquiry, ExhaustionAbsenceCategory.class);
        // CLEAR_TOP returns to an existing category screen lower in the stack instead of adding
        // another on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inquiry.startActivity(intent);
    }
}
