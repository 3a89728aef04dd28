package app.evriza.listeners;

import android.app.Dialog;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

/**
 * Accept in the attention dialog: closes it and asks the server for the cost of the charge.
 * EvriZaPaymentCallback takes the reply and makes the details button clickable again.
 */
public class EvriZaConfirmClick implements View.OnClickListener {

    private final EvriZa activity;
    private final Dialog dialog;

    public EvriZaConfirmClick(EvriZa evriZa, Dialog dialog) {
        this.activity = evriZa;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the connection check, so the dialog closes even when there is no
        // connection.
        dialog.dismiss();
        if (AppUtils.isNetworkAvailable(activity)) {
            EvriZa.getDetailsButton(activity).setClickable(false);
            EvriZa.getDialogHelper(activity).showProgress(false);
            // The value stored by EvriZaSubmitClick is sent, not the field's current text.
            EvriZa.sendConfirmRequest(activity, EvriZa.getChargeValue(activity));
        } else {
            // 0 equals Toast.LENGTH_SHORT.
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
