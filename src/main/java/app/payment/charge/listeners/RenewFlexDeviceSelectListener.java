/*
 * Connects to the Bluetooth printer chosen from the RenewFlex paired-device list and starts
 * printing, but only when the chosen name contains a supported model fragment. A mismatch does
 * nothing, and any exception shows the progress helper's error dialog.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class RenewFlexDeviceSelectListener implements DialogInterface.OnClickListener {

    public final RenewFlex activity;

    public RenewFlexDeviceSelectListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Only connect to supported printer models
            if (RenewFlex.getDeviceNames(activity)[which].contains("POS") || RenewFlex.getDeviceNames(activity)[which].contains("Razy") ||
                    RenewFlex.getDeviceNames(activity)[which].contains("T12") || RenewFlex.getDeviceNames(activity)[which].contains("RM") ||
                    RenewFlex.getDeviceNames(activity)[which].contains("TIII") || RenewFlex.getDeviceNames(activity)[which].contains("AB")) {
                RenewFlex.setPrinter(activity, new BluetoothPrinter(RenewFlex.getPairedDevices(activity)[which]));
                // Every matched printer is set to the TIII model and GBK status whatever its name,
                // so a device named "RM-80" is still driven as TIII.
                RenewFlex.getPrinter(activity).setModel(PrinterModel.TIII);
                RenewFlex.getPrinter(activity).setStatus("GBK");
                // The handler is set before startPrinting, so state messages sent once printing
                // starts go to the activity's handler.
                RenewFlex.getPrinter(activity).handler = activity.handler;
                RenewFlex.getPrinter(activity).startPrinting();
            }
        } catch (Exception e) {
            RenewFlex.getProgressHelper(activity).showErrorDialog(activity);
        }

    }
}
