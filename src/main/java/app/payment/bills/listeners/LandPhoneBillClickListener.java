package app.payment.bills.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.CategoryPhoneInternet;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.CategoryLandPhone;

/**
 * Opens the landline category screen (the bill and the new line) from the phone and internet
 * category screen.
 */
public class LandPhoneBillClickListener implements View.OnClickListener{

    public final CategoryPhoneInternet activity;

    public LandPhoneBillClickListener(CategoryPhoneInternet activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, CategoryLandPhone.class);
        // CLEAR_TASK only acts alongside NEW_TASK, so with these flags alone the new screen is
        // stacked over the current one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
    }

}
