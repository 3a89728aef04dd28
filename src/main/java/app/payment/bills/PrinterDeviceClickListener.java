/*
 * Reacts to a pick in the payment screen's list of paired printers. The tapped index selects both
 * the name and the device from the screen's parallel arrays, so those arrays must stay in the same
 * order. A matching name gets a BluetoothPrinter that is set up, given the screen's handler and
 * started; any exception closes the progress dialog and shows the error dialog.
 */
package app.payment.bills;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;

import printer.BluetoothPrinter;
import printer.PrinterModel;

/**
 * Connects to the paired printer picked from the list and starts printing; the states come back
 * to the screen's handler.
 */
public class PrinterDeviceClickListener implements DialogInterface.OnClickListener {

    private final GeneralFacilitiesPay pay;

    public PrinterDeviceClickListener(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String name = GeneralFacilitiesPay.getPairedNamesOf(pay)[which];
            // Only names containing one of these six substrings are connected; any other pick does
            // nothing.
            if (name.contains("POS") || name.contains("Razy") || name.contains("T12")
                    || name.contains("RM") || name.contains("TIII") || name.contains("AB")) {
                GeneralFacilitiesPay.setPrinter(pay, new BluetoothPrinter(GeneralFacilitiesPay.getPairedDevicesOf(pay)[which]));
                GeneralFacilitiesPay.getPrinterOf(pay).setModel(PrinterModel.TIII);
                GeneralFacilitiesPay.getPrinterOf(pay).setStatus("GBK");
                // The handler is attached before startPrinting so the connection's status messages
                // reach the screen from the first one on.
                GeneralFacilitiesPay.getPrinterOf(pay).handler = pay.handler;
                GeneralFacilitiesPay.getPrinterOf(pay).startPrinting();
            }
        } catch (Exception e) {
            // An index past the arrays or a null name also ends here.
            GeneralFacilitiesPay.getDialogHelperOf(pay).progressDialogBox.dismiss();
            GeneralFacilitiesPay.getDialogHelperOf(pay).showErrorDialog(pay);
        }
    }
}
