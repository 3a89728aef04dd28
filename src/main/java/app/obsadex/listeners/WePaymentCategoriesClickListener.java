/*
 * Click handler that opens InternetBillsCategories from the WePayment screen. With CLEAR_TOP, if
 * InternetBillsCategories is already in the task, the screens above it, this one included, are
 * closed rather than a second copy being stacked.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;

public class WePaymentCategoriesClickListener implements View.OnClickListener{

    public final WePayment payment;

    public WePaymentCategoriesClickListener(WePayment payment){
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.payment, InternetBillsCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.payment.startActivity(intent);
    }

}
