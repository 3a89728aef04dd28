/*
 * Starts Bluetooth printing of the PayEgyptBank receipt when the user picks a device from a list
 * dialog.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PayEgyptBankDeviceSelectListener implements DialogInterface.OnClickListener {
    public final PayEgyptBank activity;

    public PayEgyptBankDeviceSelectListener(PayEgyptBank activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {

        try {
            // which indexes both the name array and the device array, so the two must list devices
            // in the same order. Only names containing "POS" or "Razy" start a print job; any
            // other pick does nothing.
            if (PayEgyptBank.getBluetoothDeviceNames(activity)[which].contains("POS") || PayEgyptBank.getBluetoothDeviceNames(activity)[which].contains("Razy")) {
                PayEgyptBank.setPrintJob(activity, new BluetoothPrinter(PayEgyptBank.getBluetoothDevices(activity)[which]));
                PayEgyptBank.getPrintJob(activity).setModel(PrinterModel.TIII);
                PayEgyptBank.getPrintJob(activity).setStatus("GBK");
                // The activity's handler is attached before startPrinting so that connection-state
                // messages from the job reach it.
                PayEgyptBank.getPrintJob(activity).handler = activity.handler;
                PayEgyptBank.getPrintJob(activity).startPrinting();
            }
        } catch (Exception ex) {
            // Any exception, such as an index outside the arrays, closes the loading box and shows
            // the error dialog.
            PayEgyptBank.getDialog(activity).progressDialogBox.dismiss();
            PayEgyptBank.getDialog(activity).showErrorDialog(activity);
        }
    }

}
