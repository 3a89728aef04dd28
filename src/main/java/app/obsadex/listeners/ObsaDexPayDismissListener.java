/*
 * Dialog button handler for InternetBillsPay that cancels the pressed dialog and then opens the
 * loader's error dialog, whichever button was pressed, since which is never read.
 */
package app.obsadex.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;

public class ObsaDexPayDismissListener implements DialogInterface.OnClickListener {

    public final InternetBillsPay activity;

    public ObsaDexPayDismissListener(InternetBillsPay activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        InternetBillsPay.getLoader(this.activity).showErrorDialog(this.activity);
    }

}
