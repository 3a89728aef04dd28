/*
 * Validates the bill amount typed on WePayment before the cost inquiry. A value below 5 is refused
 * with a toast. Otherwise the inquiry button and the field are locked and the progress dialog is
 * shown before requestServiceCost is called.
 */
package app.obsadex.listeners;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;
import com.drarevel.mazaya.R;

public class WePaymentSubmitClickListener implements View.OnClickListener {

    public final WePayment payment;

    public WePaymentSubmitClickListener(WePayment payment){
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        if (!WePayment.getBillEditText(payment).getText().toString().isEmpty()) {
            // Integer.parseInt takes only whole numbers within int range: "4" is refused, "5"
            // passes, and "5.5" throws NumberFormatException here.
            if (Integer.parseInt(WePayment.getBillEditText(payment).getText().toString()) < 5) {
                AppUtils.showToast(this.payment, R.string.validate5,this.payment, Toast.LENGTH_SHORT);
            } else {
                WePayment.getInquiryButton(this.payment).setClickable(false);
                WePayment.getBillEditText(this.payment).setEnabled(false);
                WePayment.getDialogHelper(this.payment).showProgress(true);
                WePayment.requestServiceCost(this.payment,WePayment.getBillEditText(this.payment).getText().toString());
            }
        } else {
            AppUtils.showToast(this.payment, R.string.notConnect_internet, this.payment, Toast.LENGTH_SHORT);
        }
    }

}
