/*
 * Pay-button handler for WePayment that starts the payment only when a network is available. It
 * shows the progress dialog and disables the pay button before submitting, so a second tap cannot
 * resend. Without a network it only shows a toast.
 */
package app.obsadex.listeners;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;
import com.drarevel.mazaya.R;

public class WePaymentConnectClickListener implements View.OnClickListener {

    public final WePayment payment;

    public WePaymentConnectClickListener(WePayment payment){
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(this.payment)) {
            WePayment.getDialogHelper(this.payment).showProgress(false);
            WePayment.getPayButton(this.payment).setEnabled(false);
            WePayment.runSubmitPayment(this.payment);
        } else {
            AppUtils.showToast(this.payment, R.string.notConnect_internet,this.payment, Toast.LENGTH_SHORT);
        }
    }

}
