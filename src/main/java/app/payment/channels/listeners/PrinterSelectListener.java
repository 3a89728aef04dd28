/*
 * Connects to the paired Bluetooth device picked from a list dialog and starts printing through
 * it. The clicked index i is used in both the name list and the paired-device array, so the two
 * arrays must be in the same order.
 */
package app.payment.channels.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportPay;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterSelectListener implements DialogInterface.OnClickListener {
    public final BeinSportPay pay;

    public PrinterSelectListener(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A name that contains none of these substrings does nothing: no printer is created.
        try {
            // only known printer models are connected
            if (BeinSportPay.getDeviceNameList(pay)[i].contains("POS")
                    || BeinSportPay.getDeviceNameList(pay)[i].contains("Razy")
                    || BeinSportPay.getDeviceNameList(pay)[i].contains("T12")
                    || BeinSportPay.getDeviceNameList(pay)[i].contains("RM")
                    || BeinSportPay.getDeviceNameList(pay)[i].contains("TIII")
                    || BeinSportPay.getDeviceNameList(pay)[i].contains("AB")) {
                BeinSportPay.setPrinter(pay, new BluetoothPrinter(BeinSportPay.getPairedDevices(pay)[i]));
                BeinSportPay.getPrinter(pay).setModel(PrinterModel.TIII);
                BeinSportPay.getPrinter(pay).setStatus("GBK");
                // The handler is set before startPrinting, so the printer's status messages reach
                // the pay screen's message handler.
                BeinSportPay.getPrinter(pay).handler = pay.messageHandler;
                BeinSportPay.getPrinter(pay).startPrinting();
            }
        } catch (Exception e) {
            // Any exception, including an index out of range, dismisses progress and shows the
            // error dialog.
            BeinSportPay.getProgressHelper(pay).progressDialogBox.dismiss();
            BeinSportPay.getProgressHelper(pay).showErrorDialog(pay);
        }
    }
}
