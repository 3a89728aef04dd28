/*
 * Dialog handler that connects to the Bluetooth printer picked from the Etisalat paired-device
 * list. A name filter decides whether to connect. On a match it builds a BluetoothPrinter for the
 * device at the same index, configures it and starts printing, and any exception shows the error
 * dialog.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class EtisalatPrinterSelectListener implements DialogInterface.OnClickListener {
    public final ChargeEtisalatMard activity;

    public EtisalatPrinterSelectListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Only connect to supported printer models
            if (ChargeEtisalatMard.getDeviceNames(activity)[which].contains("POS") || ChargeEtisalatMard.getDeviceNames(activity)[which].contains("Razy") ||
                    ChargeEtisalatMard.getDeviceNames(activity)[which].contains("T12") || ChargeEtisalatMard.getDeviceNames(activity)[which].contains("RM") ||
                    ChargeEtisalatMard.getDeviceNames(activity)[which].contains("TIII") || ChargeEtisalatMard.getDeviceNames(activity)[which].contains("AB")) {
                // The name array and the device array are both indexed with the same which, so
                // they must list the devices in the same order.
                ChargeEtisalatMard.setReceiptSender(activity, new BluetoothPrinter(ChargeEtisalatMard.getPairedDevices(activity)[which]));
                ChargeEtisalatMard.getReceiptSender(activity).setModel(PrinterModel.TIII);
                ChargeEtisalatMard.getReceiptSender(activity).setStatus("GBK");
                // The handler is attached before startPrinting, so connection states sent once
                // printing starts go to the activity's handler.
                ChargeEtisalatMard.getReceiptSender(activity).handler = activity.handler;
                ChargeEtisalatMard.getReceiptSender(activity).startPrinting();
            }
        } catch (Exception e) {
            ChargeEtisalatMard.getLoadingHelper(activity).showErrorDialog(activity);
        }
    }
}
