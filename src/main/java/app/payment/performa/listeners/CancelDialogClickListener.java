/*
 * On a dialog button press, cancels that dialog and then shows the payment screen's error dialog
 * through its current dialog helper, which must already be set.
 */
package app.payment.performa.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaPay;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final PerformaPay pay;

    public CancelDialogClickListener(PerformaPay activity) {
        pay = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        PerformaPay.getDialogHelper(pay).showErrorDialog(pay);
    }
}
