/*
 * Opens the WellaVikCategory screen from the WellaVik screen when the view is clicked.
 */
package app.wellavik.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVikCategory;

public class WellaVikCategoryClickListener implements View.OnClickListener {

    private final WellaVik bills;

    public WellaVikCategoryClickListener(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onClick(View v) {
        Intent call = new Intent(bills, WellaVikCategory.class);
        // CLEAR_TOP brings back an existing WellaVikCategory in the task, closing the activities
        // above it, instead of stacking a second copy.
        call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        bills.startActivity(call);
    }
}
