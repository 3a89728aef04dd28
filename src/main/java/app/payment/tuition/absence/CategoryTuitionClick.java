/*
 * Click listener that leaves the category screen for CategoryTuitionExpenses, using the category
 * activity it holds as the intent's context.
 */
package app.payment.tuition.absence;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;

public class CategoryTuitionClick implements View.OnClickListener {
    public CategoryTuitionClick(ExhaustionAbsenceCategory category) {
        this.category = category;
    }

    public final ExhaustionAbsenceCategory category;

    @Override
    public void onClick(View view) {
        Intent category_tuition = new Intent(this.category, CategoryTuitionExpenses.class);
        // CLEAR_TOP returns to an existing CategoryTuitionExpenses lower in the back stack instead
        // of stacking a second copy.
        category_tuition.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.category.startActivity(category_tuition);
    }
}
