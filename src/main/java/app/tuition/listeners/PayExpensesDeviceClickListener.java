/*
 * Connects to the paired Bluetooth device picked from a list on the first pay screen, and starts
 * printing only when its name contains one of the supported printer markers. Any other pick does
 * nothing. The position which indexes both the name array and the paired-device array, so the two
 * must match in order and length.
 */
package app.tuition.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PayExpensesDeviceClickListener implements DialogInterface.OnClickListener {
    public final PayExpenses activity;

    public PayExpensesDeviceClickListener(PayExpenses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Only connect to devices whose name matches a supported printer
            if (PayExpenses.getDeviceNames(activity)[which].contains("POS") || PayExpenses.getDeviceNames(activity)[which].contains("Razy") || PayExpenses.getDeviceNames(activity)[which].contains("T12")
                    || PayExpenses.getDeviceNames(activity)[which].contains("RM") || PayExpenses.getDeviceNames(activity)[which].contains("TIII") || PayExpenses.getDeviceNames(activity)[which].contains("AB") || PayExpenses.getDeviceNames(activity)[which].contains("EC")) {
                PayExpenses.setPrinter(activity,new BluetoothPrinter(PayExpenses.getPairedDevices(activity)[which]));
                PayExpenses.getPrinter(activity).setModel(PrinterModel.TIII);
                PayExpenses.getPrinter(activity).setStatus("GBK");
                // Assigned before startPrinting, so every status message from the connection
                // reaches the activity's mHandler.
                PayExpenses.getPrinter(activity).handler = activity.mHandler;
                PayExpenses.getPrinter(activity).startPrinting();
            }

        } catch (Exception e) {
            // Any exception thrown while creating, configuring or starting the printer shows the
            // error dialog.
            PayExpenses.getLoadingDialog(activity).showErrorDialog(activity);
        }
    }
}
