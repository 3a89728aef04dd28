/*
 * Starts a Bluetooth printer session for the paired device picked in a list dialog. The picked
 * index is read in two parallel arrays on the activity, device names and paired devices, so both
 * must share order and length. Only names containing one of six fixed markers are used; other
 * picks do nothing.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayBTech;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PayBTechOperatorDialogListener implements DialogInterface.OnClickListener {
    private final PayBTech activity;

    public PayBTechOperatorDialogListener(PayBTech activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // This is a case-sensitive substring match. A name containing RM anywhere, such as
            // XRM2, is accepted.
            if (activity.getDeviceNames(activity)[which].contains("POS")
                    || activity.getDeviceNames(activity)[which].contains("Razy")
                    || activity.getDeviceNames(activity)[which].contains("T12")
                    || activity.getDeviceNames(activity)[which].contains("RM")
                    || activity.getDeviceNames(activity)[which].contains("TIII")
                    || activity.getDeviceNames(activity)[which].contains("AB")
            ) {
                // Model, status text and the activity's handler are all set on the session before
                // startPrinting runs.
                activity.setPrinter(activity, new BluetoothPrinter(activity.getPairedDevices(activity)[which]));
                activity.getPrinter(activity).setModel(PrinterModel.TIII);
                activity.getPrinter(activity).setStatus("GBK");
                activity.getPrinter(activity).handler = activity.handler;
                activity.getPrinter(activity).startPrinting();
            }
        } catch (Exception e) {
            // Unlike the transaction screen's listener, a failure here closes the progress dialog
            // and shows the error dialog instead of a toast with the exception message.
            activity.getProgressHelper(activity).progressDialogBox.dismiss();
            activity.getProgressHelper(activity).showErrorDialog(activity);
        }
    }
}
