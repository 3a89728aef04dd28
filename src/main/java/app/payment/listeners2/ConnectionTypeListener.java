/*
 * Handles the choice made in the printer connection dialog. Based on the activity's stored user
 * token, it either runs the receipt print at once or goes on to find paired Bluetooth printers.
 */
package app.payment.listeners2;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;

public class ConnectionTypeListener implements DialogInterface.OnClickListener {
    private final PaymentOnlinePayment activity;

    public ConnectionTypeListener(PaymentOnlinePayment paymentActivity) {
        activity = paymentActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The comparison is exact and case-sensitive. A token other than these two strings leaves
        // the click with no effect, and the index of the pressed button is never read.
        if (PaymentOnlinePayment.getUserToken(activity).equals("wireless")) {
            PaymentOnlinePayment.runPrintReceipt(activity);
        } else if (PaymentOnlinePayment.getUserToken(activity).equals("bluetooth")) {
            activity.findPairedPrinters();
        }
    }
}
