/*
 * Hides the InternetBillsPay progress dialog when the dialog this listener is registered on is
 * cancelled, and changes nothing else on the screen.
 */
package app.obsadex.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;

public class ObsaDexPayCancelListener implements DialogInterface.OnCancelListener {

    public final InternetBillsPay activity;

    public ObsaDexPayCancelListener(InternetBillsPay activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        InternetBillsPay.getLoader(this.activity).progressDialogBox.dismiss();
    }

}
