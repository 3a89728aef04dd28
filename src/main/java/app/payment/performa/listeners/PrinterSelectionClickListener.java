/*
 * Handles a pick from a dialog list of Bluetooth devices on the payment screen. The index which
 * selects both a name from getDeviceNames and a device from getDevices, so the two arrays must be
 * in the same order. If the name contains one of the accepted substrings, a BluetoothPrinter for
 * that device is stored on the screen, set to the TIII model and GBK status, given the screen's
 * handler and started.
 */
package app.payment.performa.listeners;

import android.content.DialogInterface;

import printer.BluetoothPrinter;
import printer.PrinterModel;

import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaPay;

public class PrinterSelectionClickListener implements DialogInterface.OnClickListener {
    public final PerformaPay pay;

    public PrinterSelectionClickListener(PerformaPay activity) {
        pay = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            // Substrings are tested in order, case-sensitive, and the first match wins; a name
            // like Razy-T12 takes this branch. Every branch sets up the printer the same way, so
            // the order only decides which branch runs. A name with none of the substrings leaves
            // the printer as it was and starts nothing.
            if (PerformaPay.getDeviceNames(pay)[which].contains("POS")
                    || PerformaPay.getDeviceNames(pay)[which].contains("Razy")) {
                PerformaPay.setPrinter(pay, new BluetoothPrinter(PerformaPay.getDevices(pay)[which]));
                PrinterModel printerModel;

                printerModel = PrinterModel.TIII;
                PerformaPay.getPrinter(pay).setModel(printerModel);

                PerformaPay.getPrinter(pay).setStatus("GBK");

                // Shares the screen's handler, so status messages from this printer are delivered
                // through it.
                PerformaPay.getPrinter(pay).handler = pay.handler;

                PerformaPay.getPrinter(pay).startPrinting();
            } else if (PerformaPay.getDeviceNames(pay)[which].contains("T12")) {

                PerformaPay.setPrinter(pay, new BluetoothPrinter(PerformaPay.getDevices(pay)[which]));

                PrinterModel printerModel;
                printerModel = PrinterModel.TIII;
                PerformaPay.getPrinter(pay).setModel(printerModel);

                PerformaPay.getPrinter(pay).setStatus("GBK");

                PerformaPay.getPrinter(pay).handler = pay.handler;

                PerformaPay.getPrinter(pay).startPrinting();

            } else if (PerformaPay.getDeviceNames(pay)[which].contains("RM")) {
                PerformaPay.setPrinter(pay, new BluetoothPrinter(PerformaPay.getDevices(pay)[which]));

                PrinterModel printerModel;
                printerModel = PrinterModel.TIII;
                PerformaPay.getPrinter(pay).setModel(printerModel);

                PerformaPay.getPrinter(pay).setStatus("GBK");

                PerformaPay.getPrinter(pay).handler = pay.handler;

                PerformaPay.getPrinter(pay).startPrinting();

            } else if (PerformaPay.getDeviceNames(pay)[which].contains("TIII")) {
                PerformaPay.setPrinter(pay, new BluetoothPrinter(PerformaPay.getDevices(pay)[which]));

                PrinterModel printerModel;

                printerModel = PrinterModel.TIII;
                PerformaPay.getPrinter(pay).setModel(printerModel);

                PerformaPay.getPrinter(pay).setStatus("GBK");

                PerformaPay.getPrinter(pay).handler = pay.handler;

                PerformaPay.getPrinter(pay).startPrinting();

            } else if (PerformaPay.getDeviceNames(pay)[which].contains("AB")) {

                PerformaPay.setPrinter(pay, new BluetoothPrinter(PerformaPay.getDevices(pay)[which]));

                PrinterModel printerModel;

                printerModel = PrinterModel.TIII;
                PerformaPay.getPrinter(pay).setModel(printerModel);

                PerformaPay.getPrinter(pay).setStatus("GBK");

                PerformaPay.getPrinter(pay).handler = pay.handler;

                PerformaPay.getPrinter(pay).startPrinting();

            }


        } catch (Exception ex) {
            // An exception in any branch, such as an index outside either array or a failure while
            // creating or starting the printer, dismisses the loader and shows the error dialog.
            PerformaPay.getDialogHelper(pay).progressDialogBox.dismiss();
            PerformaPay.getDialogHelper(pay).showErrorDialog(pay);
        }
    }
}
