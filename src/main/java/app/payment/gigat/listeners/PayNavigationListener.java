/*
 * Goes back from the pay screen to AddGigatEnquiry on click. CLEAR_TOP means that if an enquiry
 * instance is already in the task, the activities above it, this pay screen included, are
 * finished.
 */
package app.payment.gigat.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatPay;

public class PayNavigationListener implements View.OnClickListener{

    private final AddGigatPay pay;

    public PayNavigationListener(AddGigatPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(pay, AddGigatEnquiry.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pay.startActivity(i);
    }
}
