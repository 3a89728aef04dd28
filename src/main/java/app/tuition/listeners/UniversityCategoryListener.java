/*
 * Click listener on the tuition category screen that opens UniversityExpensesCategory directly,
 * with no service ID or title extras.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;

public class UniversityCategoryListener implements View.OnClickListener {

    private final CategoryTuitionExpenses activity;

    public UniversityCategoryListener(CategoryTuitionExpenses categoryTuitionExpenses) {
        this.activity = categoryTuitionExpenses;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, UniversityExpensesCategory.class);
        // CLEAR_TOP finishes any activities above an existing UniversityExpensesCategory in the
        // task before that instance is shown.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
