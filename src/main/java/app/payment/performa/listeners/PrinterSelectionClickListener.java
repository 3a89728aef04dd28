package app.payment.performa.listeners;

import android.content.DialogInterface;

import printer.BluetoothPrinter;
import printer.PrinterModel;

import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaPay;

/**
 * Connects to the paired printer picked in the device list and starts printing.
 */
public class PrinterSelectionClickListener implements DialogInterface.OnClickListener {
    public final PerformaPay pay;

    public PrinterSelectionClickListener(PerformaPay activity) {
        pay = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            // which indexes getDeviceNames and getPairedDevices alike, so both arrays must share
            // order and length; an index outside either array is caught below.
            if (pay.getDeviceNames()[which].contains("POS")
                    || pay.getDeviceNames()[which].contains("Razy")) {
                pay.setPrinterConnection(new BluetoothPrinter(pay.getPairedDevices()[which]));
                PrinterModel printerModel;

                printerModel = PrinterModel.TIII;
                pay.getPrinterConnection().setModel(printerModel);

                pay.getPrinterConnection().setStatus("GBK");

                // The handler must be attached before startPrinting, or the connection states
                // never reach PrintStatusHandler.
                pay.getPrinterConnection().handler = pay.messageHandler;

                pay.getPrinterConnection().startPrinting();
            } else if (pay.getDeviceNames()[which].contains("T12")) {

                pay.setPrinterConnection(new BluetoothPrinter(pay.getPairedDevices()[which]));

                PrinterModel printerModel;
                printerModel = PrinterModel.TIII;
                pay.getPrinterConnection().setModel(printerModel);

                pay.getPrinterConnection().setStatus("GBK");

                pay.getPrinterConnection().handler = pay.messageHandler;

                pay.getPrinterConnection().startPrinting();

            } else if (pay.getDeviceNames()[which].contains("RM")) {
                pay.setPrinterConnection(new BluetoothPrinter(pay.getPairedDevices()[which]));

                PrinterModel printerModel;
                printerModel = PrinterModel.TIII;
                pay.getPrinterConnection().setModel(printerModel);

                pay.getPrinterConnection().setStatus("GBK");

                pay.getPrinterConnection().handler = pay.messageHandler;

                pay.getPrinterConnection().startPrinting();

            } else if (pay.getDeviceNames()[which].contains("TIII")) {
                pay.setPrinterConnection(new BluetoothPrinter(pay.getPairedDevices()[which]));

                PrinterModel printerModel;

                printerModel = PrinterModel.TIII;
                pay.getPrinterConnection().setModel(printerModel);

                pay.getPrinterConnection().setStatus("GBK");

                pay.getPrinterConnection().handler = pay.messageHandler;

                pay.getPrinterConnection().startPrinting();

            } else if (pay.getDeviceNames()[which].contains("AB")) {

                pay.setPrinterConnection(new BluetoothPrinter(pay.getPairedDevices()[which]));

                PrinterModel printerModel;

                printerModel = PrinterModel.TIII;
                pay.getPrinterConnection().setModel(printerModel);

                pay.getPrinterConnection().setStatus("GBK");

                pay.getPrinterConnection().handler = pay.messageHandler;

                // A name matching none of these substrings starts nothing and leaves the loader
                // open.
                pay.getPrinterConnection().startPrinting();

            }


        } catch (Exception ex) {
            pay.getLoader().progressDialogBox.dismiss();
            pay.getLoader().setPhoneNumber(pay);
        }
    }
}
