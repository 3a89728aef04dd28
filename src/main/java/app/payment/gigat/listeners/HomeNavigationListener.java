/*
 * Returns from the enquiry screen to Home2 on click. The CLEAR_TASK and NEW_TASK flags together
 * clear the existing task before Home2 starts, so pressing back does not lead to the payment
 * screens.
 */
package app.payment.gigat.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatEnquiry;

public class HomeNavigationListener implements View.OnClickListener{

    private final AddGigatEnquiry enquiry;

    public HomeNavigationListener(AddGigatEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(enquiry, Home2.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        enquiry.startActivity(i);
    }
}
