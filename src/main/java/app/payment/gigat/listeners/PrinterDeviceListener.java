/*
 * Connects to the paired Bluetooth device picked from the list that AddGigatPay shows after a
 * bluetooth payment. The tapped position indexes both deviceNames and devices, so the two arrays
 * must stay aligned. Only names containing one of the listed markers start a connection. Picking
 * any other device does nothing and leaves the loading dialog open.
 */
package app.payment.gigat.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatPay;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterDeviceListener implements DialogInterface.OnClickListener {

    private final AddGigatPay pay;

    public PrinterDeviceListener(AddGigatPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        try {
            if (pay.getDeviceNames()[position].contains("POS") ||
                    pay.getDeviceNames()[position].contains("Razy") ||
                    pay.getDeviceNames()[position].contains("T12") ||
                    pay.getDeviceNames()[position].contains("RM") ||
                    pay.getDeviceNames()[position].contains("TIII") ||
                    pay.getDeviceNames()[position].contains("AB")) {
                // set the bluetooth printer configuration
                pay.setPrinterConnection(new BluetoothPrinter(pay.getDevices()[position]));
                pay.getPrinterConnection().setModel(PrinterModel.TIII);
                pay.getPrinterConnection().setStatus("GBK");
                // The handler is attached before startPrinting, so the connection's status
                // messages reach the screen's handler.
                pay.getPrinterConnection().handler = pay.handler;
                pay.getPrinterConnection().startPrinting();
            }
        } catch (Exception ex) {
            // Any exception, including an out-of-range position, dismisses the dialog and shows
            // the error dialog.
            pay.getLoadingHelper().progressDialogBox.dismiss();
            pay.getLoadingHelper().showErrorDialog(pay);
        }
    }
}
