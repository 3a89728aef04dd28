/*
 * Click listener on the tuition category screen that opens ExhaustionAbsenceCategory directly;
 * unlike the InquiryExpenses listeners, it sends no service ID or title.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;

public class ExhaustionAbsenceListener implements View.OnClickListener {

    private final CategoryTuitionExpenses activity;

    public ExhaustionAbsenceListener(CategoryTuitionExpenses categoryTuitionExpenses) {
        this.activity = categoryTuitionExpenses;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, ExhaustionAbsenceCategory.class);
        // CLEAR_TOP finishes any activities above an existing ExhaustionAbsenceCategory in the
        // task before that instance is shown.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
