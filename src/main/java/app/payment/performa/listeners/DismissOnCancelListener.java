/*
 * When a dialog is cancelled, dismisses the progress dialog held by the payment screen's current
 * dialog helper, so the loader does not stay up after the cancel.
 */
package app.payment.performa.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaPay;

public class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final PerformaPay pay;

    public DismissOnCancelListener(PerformaPay activity) {
        pay = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PerformaPay.getDialogHelper(pay).progressDialogBox.dismiss();
    }
}
