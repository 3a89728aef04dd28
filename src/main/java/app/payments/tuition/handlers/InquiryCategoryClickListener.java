/*
 * Click listener on the inquiry screen that opens the university category screen. Unlike the
 * payment screen's equivalent, it adds no extras, so the category screen starts without a service
 * ID or name.
 */
package app.payments.tuition.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;

/**
 * If selection a category, open categoryList activity
 */
public class InquiryCategoryClickListener implements View.OnClickListener {

    public final UniversityExpensesInquiry activity;

    public InquiryCategoryClickListener(UniversityExpensesInquiry activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent category = new Intent(activity, UniversityExpensesCategory.class);
        // These are the same flags used by the other category launches, so returning to the
        // category screen reuses an instance already in the task.
        category.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(category);
    }
}
