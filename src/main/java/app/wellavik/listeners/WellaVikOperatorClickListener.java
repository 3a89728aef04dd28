/*
 * Handles a pick from the WellaVik screen's list of paired devices. If the name at index which
 * contains one of six fragments, a BluetoothPrinter is built for the device at the same index of
 * the parallel device array. It is then configured, given the screen's handler and started.
 */
package app.wellavik.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import printer.BluetoothPrinter;
import printer.PrinterModel;

public class WellaVikOperatorClickListener implements DialogInterface.OnClickListener {

    private final WellaVik bills;

    public WellaVikOperatorClickListener(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (WellaVik.getPairedNames(bills)[which].contains("POS") ||
                    WellaVik.getPairedNames(bills)[which].contains("Razy") ||
                    WellaVik.getPairedNames(bills)[which].contains("T12") ||
                    WellaVik.getPairedNames(bills)[which].contains("RM") ||
                    WellaVik.getPairedNames(bills)[which].contains("TIII") ||
                    WellaVik.getPairedNames(bills)[which].contains("AB")) {
                WellaVik.setPrinter(bills, new BluetoothPrinter(WellaVik.getPairedDevices(bills)[which]));
                WellaVik.getPrinter(bills).setModel(PrinterModel.TIII);
                WellaVik.getPrinter(bills).setStatus("GBK");
                WellaVik.getPrinter(bills).handler = bills.handler;
                WellaVik.getPrinter(bills).startPrinting();
            }
        } catch (Exception e) {
            // Any exception shows the error dialog and then dismisses the progress dialog box; a
            // name matching no fragment does nothing.
            WellaVik.getDialogHelper(bills).showErrorDialog(bills);
            WellaVik.getDialogHelper(bills).progressDialogBox.dismiss();
        }
    }
}
