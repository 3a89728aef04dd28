/*
 * Sends the user from CategoryPhoneInternet back to Home2. Unlike the other category listeners, it
 * adds NEW_TASK, so the whole current task, this screen included, is cleared rather than only the
 * screens above an existing target.
 */
package app.payment.bills.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.CategoryPhoneInternet;

public class HomeClickListener implements View.OnClickListener {

    public final CategoryPhoneInternet activity;

    public HomeClickListener(CategoryPhoneInternet activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the task, so Home2 is left alone on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }

}
