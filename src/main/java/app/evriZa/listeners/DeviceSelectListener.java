/*
 * Connects to the paired Bluetooth device the user picked from a list when its name holds one of
 * several known substrings, then starts printing with the activity's print handler receiving
 * connection events.
 */
package app.evriZa.listeners;

import android.content.DialogInterface;

import printer.BluetoothPrinter;
import printer.PrinterModel;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;

/**
 * Handles the click to select a paired printer device
 */
public class DeviceSelectListener implements DialogInterface.OnClickListener {
    public final EvriZaTotal activity;

    public DeviceSelectListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The names array and the paired-devices array are both indexed by which, so they must
            // list devices in the same order; a name with none of the substrings is ignored
            // silently.
            if (EvriZaTotal.getDeviceNames(activity)[which].contains("POS")  || EvriZaTotal.getDeviceNames(activity)[which].contains("Razy") ||
                    EvriZaTotal.getDeviceNames(activity)[which].contains("T12")|| EvriZaTotal.getDeviceNames(activity)[which].contains("RM") ||
                    EvriZaTotal.getDeviceNames(activity)[which].contains("TIII") ||EvriZaTotal.getDeviceNames(activity)[which].contains("AB")) {
                // The printer stored on the activity gets its model, status and handler before
                // startPrinting is called.
                EvriZaTotal.setPrinterRef(activity,new BluetoothPrinter(EvriZaTotal.getPairedDevices(activity)[which]));
                EvriZaTotal.getPrinter(activity).setModel(PrinterModel.TIII);
                EvriZaTotal.getPrinter(activity).setStatus("GBK");
                EvriZaTotal.getPrinter(activity).handler = activity.printHandler;
                EvriZaTotal.getPrinter(activity).startPrinting();
            }

        } catch (Exception e) {
            // Any exception, such as an index out of range or a null array, shows the error dialog
            // instead.
            EvriZaTotal.getDialogHelper(activity).showErrorDialog(activity);
        }
    }
}
