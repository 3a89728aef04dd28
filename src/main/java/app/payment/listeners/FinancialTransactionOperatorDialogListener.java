/*
 * Starts a Bluetooth printer session for the device the user picks in a list dialog. The picked
 * index is used in two parallel arrays on the activity, device names and devices, so both must
 * keep the same order and length. Only names containing one of six fixed markers start a session;
 * any other pick does nothing.
 */
package app.payment.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class FinancialTransactionOperatorDialogListener implements DialogInterface.OnClickListener {
    private final FinancialTransaction activity;

    public FinancialTransactionOperatorDialogListener(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Matching is a case-sensitive substring search. A name such as AB-100 passes, while
            // ab-100 does not.
            if (activity.getDeviceNames(activity)[which].contains("POS")
                    || activity.getDeviceNames(activity)[which].contains("Razy")
                    || activity.getDeviceNames(activity)[which].contains("T12")
                    || activity.getDeviceNames(activity)[which].contains("RM")
                    || activity.getDeviceNames(activity)[which].contains("TIII")
                    || activity.getDeviceNames(activity)[which].contains("AB")
            ) {
                // The session is created from the device at the same index as the matched name.
                activity.setPrinterSession(activity, new BluetoothPrinter(activity.getDevices(activity)[which]));
                activity.getPrinterSession(activity).setModel(PrinterModel.TIII);
                activity.getPrinterSession(activity).setStatus("GBK");
                // Model, status text and the activity's handler are all set before startPrinting
                // begins the session.
                activity.getPrinterSession(activity).handler = activity.handler;
                activity.getPrinterSession(activity).startPrinting();
            }
        } catch (Exception e) {
            // Any exception, including an index outside either array, is shown as a toast with its
            // message. No session is retried.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
