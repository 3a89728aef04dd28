/*
 * Opens InternetBillsCategories from CategoryPhoneInternet, the same target that
 * WePaymentCategoriesClickListener opens from WePayment. With CLEAR_TOP, an instance already in
 * the task is reached by closing what lies above it rather than stacking a duplicate.
 */
package app.payment.bills.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.CategoryPhoneInternet;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;

public class InternetBillsClickListener implements View.OnClickListener{

    public final CategoryPhoneInternet activity;

    public InternetBillsClickListener(CategoryPhoneInternet activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

}
