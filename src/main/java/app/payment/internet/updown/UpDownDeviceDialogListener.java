/*
 * Connects to the Bluetooth printer the user picks from PayUpDown's paired-device list and starts
 * printing the receipt. The clicked position indexes both the device-name array and the
 * paired-device array, so the two arrays must be in the same order.
 */
package app.payment.internet.updown;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;
import printer.BluetoothPrinter;
import printer.PrinterModel;

public class UpDownDeviceDialogListener implements DialogInterface.OnClickListener {

    private final PayUpDown payUpDown;

    public UpDownDeviceDialogListener(PayUpDown payUpDown) {
        this.payUpDown = payUpDown;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {

        // A name that contains none of these substrings does nothing: no printer is created and
        // the progress dialog stays as it is.
        try {
            // Only devices whose name matches a supported printer are used
            if (PayUpDown.getDeviceNames(payUpDown)[position].contains("POS") || PayUpDown.getDeviceNames(payUpDown)[position].contains("Razy")
                    || PayUpDown.getDeviceNames(payUpDown)[position].contains("T12") || PayUpDown.getDeviceNames(payUpDown)[position].contains("RM")
                    || PayUpDown.getDeviceNames(payUpDown)[position].contains("TIII") || PayUpDown.getDeviceNames(payUpDown)[position].contains("AB")) {

                PayUpDown.setReceiptPage(payUpDown, new BluetoothPrinter(PayUpDown.getPairedDevices(payUpDown)[position]));
                // Every accepted device is driven as model TIII with status GBK, whichever
                // substring its name matched.
                PayUpDown.getReceiptPage(payUpDown).setModel(PrinterModel.TIII);
                PayUpDown.getReceiptPage(payUpDown).setStatus("GBK");
                PayUpDown.getReceiptPage(payUpDown).handler = payUpDown.handler;
                PayUpDown.getReceiptPage(payUpDown).startPrinting();
            }
        } catch (Exception e) {
            // Any exception in the block, including a position outside either array, dismisses the
            // progress dialog and shows the error dialog instead of printing.
            payUpDown.progressDialog.progressDialogBox.dismiss();
            payUpDown.progressDialog.showErrorDialog(payUpDown);
        }
    }
}
