/*
 * Sends the user from the bill-type cards to Home2 as a new task.
 */
package app.payment.bills;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;

/**
 * Returns from the bill-type cards to Home2 and clears the back stack.
 */
public class CategoryHomeClickListener implements View.OnClickListener {

    private final GeneralFacilitesCategory category;

    public CategoryHomeClickListener(GeneralFacilitesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the task, so Back from Home2 cannot return to the bill
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        category.startActivity(intent);
    }
}
