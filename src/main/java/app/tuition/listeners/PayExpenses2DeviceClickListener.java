/*
 * Connects to the paired Bluetooth device the user picked from a list, and starts printing only if
 * its name contains one of the supported printer markers. Any other pick does nothing. The
 * position which indexes both the device-name array and the paired-device array, so the two must
 * match in order and length.
 */
package app.tuition.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses2;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PayExpenses2DeviceClickListener implements DialogInterface.OnClickListener {
    public final PayExpenses2 activity;

    public PayExpenses2DeviceClickListener(PayExpenses2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Only connect to devices whose name matches a supported printer
            if (PayExpenses2.getDeviceNames(activity)[which].contains("POS") || PayExpenses2.getDeviceNames(activity)[which].contains("Razy") || PayExpenses2.getDeviceNames(activity)[which].contains("T12")
                    || PayExpenses2.getDeviceNames(activity)[which].contains("RM") || PayExpenses2.getDeviceNames(activity)[which].contains("TIII") || PayExpenses2.getDeviceNames(activity)[which].contains("AB") || PayExpenses2.getDeviceNames(activity)[which].contains("EC")) {
                PayExpenses2.setPrinter(activity,new BluetoothPrinter(PayExpenses2.getPairedDevices(activity)[which]));
                PayExpenses2.getPrinter(activity).setModel(PrinterModel.TIII);
                PayExpenses2.getPrinter(activity).setStatus("GBK");
                // The handler is assigned before startPrinting, so every connection state message
                // from the first one on reaches the activity.
                PayExpenses2.getPrinter(activity).handler = activity.handler;
                PayExpenses2.getPrinter(activity).startPrinting();
            }
        } catch (Exception e) {
            // Any exception thrown while creating, configuring or starting the printer shows the
            // error dialog instead.
            PayExpenses2.getHelper(activity).showErrorDialog(activity);
        }
    }
}
