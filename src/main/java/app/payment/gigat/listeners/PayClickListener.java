/*
 * Starts the Gigat payment when the pay button is tapped and a network is available. The button is
 * locked first, so a second tap cannot send a duplicate request. PayResponseCallback unlocks it on
 * failure or on a non-Success reply.
 */
package app.payment.gigat.listeners;

import android.view.View;

import common.util.AppUtils;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatPay;
import com.drarevel.mazaya.R;

public class PayClickListener implements View.OnClickListener{

    private final AddGigatPay pay;

    public PayClickListener(AddGigatPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(pay)) {
            pay.getPayButton().setClickable(false);
            pay.setLoadingHelper(new DialogHelper(pay));
            // The loading dialog has to be created before sendGigatPayment, because the callbacks
            // and printer handlers dismiss it.
            pay.getLoadingHelper().showProgress(false);
            pay.sendGigatPayment();
        } else {
            AppUtils.showToast(pay,R.string.notConnect_internet,pay,0);
        }
    }
}
