/*
 * Sends a payment request when the pay button is clicked and a network connection is present;
 * otherwise it shows a no-connection toast. The button is disabled, and a new DialogHelper is
 * stored and shown, before runRequestPayment is called. This gives PayCallback the dialog to
 * dismiss and the button to re-enable.
 */
package app.payment.government.events;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;

public class PayClickListener implements View.OnClickListener {

    public final GovernmentServicesPay pay;
    public PayClickListener(GovernmentServicesPay pay){
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {

        if (AppUtils.isNetworkAvailable(pay)){

            GovernmentServicesPay.getPayButton(pay).setClickable(false);
            GovernmentServicesPay.setDialogHelper(pay, new DialogHelper(pay));
            GovernmentServicesPay.getDialogHelper(pay).showProgress(false);
            GovernmentServicesPay.runRequestPayment(pay);

        } else {
            AppUtils.showToast(pay, R.string.notConnect_internet, pay, 0);
        }

    }
}
