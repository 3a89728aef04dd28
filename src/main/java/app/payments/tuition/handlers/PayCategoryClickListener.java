/*
 * Click listener on the payment screen that sends the user back to the category screen to choose
 * another category. It carries over the payment screen's current service ID and name.
 */
package app.payments.tuition.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;

/**
 * This class to open categoryList activity when user want to choose another category
 */
public class PayCategoryClickListener implements View.OnClickListener {

    public final UniversityExpensesPay activity;

    public PayCategoryClickListener(UniversityExpensesPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent category = new Intent(activity, UniversityExpensesCategory.class);
        // Carrying over the service ID and name keeps the category screen on the same service, and
        // CLEAR_TOP reuses a category screen already in the task.
        category.putExtra("ServiceID", UniversityExpensesPay.getServiceId(activity));
        category.putExtra("ServiceName", UniversityExpensesPay.getServiceName(activity));
        category.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(category);
    }
}
