/*
 * List-dialog click listener that turns the picked entry into a Bluetooth printer connection. The
 * clicked index selects both the name and the device from two parallel arrays on the payment
 * screen. When the name contains one of several fixed substrings, a BluetoothPrinter is built,
 * configured, given the screen's handler and started; its later messages reach PrinterHandler. Any
 * exception shows the helper's error dialog instead.
 */
package app.payments.tuition.handlers;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;

import printer.BluetoothPrinter;
import printer.PrinterModel;

/**
 * Connects to the printer picked from the paired-device list.
 */
public class PrinterDeviceDialogListener implements DialogInterface.OnClickListener {

    public final UniversityExpensesPay activity;

    public PrinterDeviceDialogListener(UniversityExpensesPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which indexes both getDeviceNames and getPairedDevices, so the two arrays must share
            // order and length. An index out of range lands in the catch.
            String deviceName = UniversityExpensesPay.getDeviceNames(activity)[which];
            // The substring test is case-sensitive. A name that matches none of them does nothing
            // and shows no message.
            if (deviceName.contains("POS") || deviceName.contains("Razy")
                    || deviceName.contains("T12") || deviceName.contains("RM")
                    || deviceName.contains("TIII") || deviceName.contains("AB")
                    || deviceName.contains("EC")) {
                UniversityExpensesPay.setPrinter(activity,
                        new BluetoothPrinter(UniversityExpensesPay.getPairedDevices(activity)[which]));
                UniversityExpensesPay.getPrinter(activity).setModel(PrinterModel.TIII);
                UniversityExpensesPay.getPrinter(activity).setStatus("GBK");
                // The handler is assigned before startPrinting, so messages sent once printing
                // starts can reach the screen.
                UniversityExpensesPay.getPrinter(activity).handler = activity.handler;
                UniversityExpensesPay.getPrinter(activity).startPrinting();
            }
        } catch (Exception e) {
            // Any exception from lookup, construction or startPrinting ends here.
            UniversityExpensesPay.getAlertHelper(activity).showErrorDialog(activity);
        }
    }
}
