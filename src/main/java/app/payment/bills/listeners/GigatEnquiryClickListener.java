/*
 * Click handler on the phone and internet category screen that opens AddGigatEnquiry. With
 * CLEAR_TOP, an AddGigatEnquiry already in the task is brought forward with the screens above it
 * closed, instead of a second copy being pushed.
 */
package app.payment.bills.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.CategoryPhoneInternet;

public class GigatEnquiryClickListener implements View.OnClickListener{

    public final CategoryPhoneInternet activity;

    public GigatEnquiryClickListener(CategoryPhoneInternet activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AddGigatEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
    }

}
