/*
 * Click listener that opens the tuition expenses category screen, started from the university
 * category screen it holds.
 */
package app.payments.tuition.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;

/**
 * Opens the tuition expenses category screen.
 */
public class CategoryTuitionLauncher implements View.OnClickListener {

    public final UniversityExpensesCategory activity;

    public CategoryTuitionLauncher(UniversityExpensesCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent launcher = new Intent(activity, CategoryTuitionExpenses.class);
        // CLEAR_TOP brings an existing instance of the target forward and finishes the activities
        // above it, instead of stacking a second copy.
        launcher.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(launcher);
    }
}
