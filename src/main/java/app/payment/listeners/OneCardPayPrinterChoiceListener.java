/*
 * Handles the choice of a paired Bluetooth device for printing a One Card receipt. The tapped
 * position indexes both the device names array and the devices array, so the two arrays must be in
 * the same order. A name containing one of the listed markers gets a BluetoothPrinter set to model
 * TIII and status "GBK", wired to the activity's handler, which then starts printing. Any other
 * name does nothing.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import printer.BluetoothPrinter;
import printer.PrinterModel;

public class OneCardPayPrinterChoiceListener implements DialogInterface.OnClickListener{

    public final OneCardPay activity;

    public OneCardPayPrinterChoiceListener(final OneCardPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            // A name matching none of the markers starts no print and closes no dialog.
            if(OneCardPay.getPairedDeviceNames(activity)[which].contains("POS")||OneCardPay.getPairedDeviceNames(activity)[which].contains("Razy")||
                    OneCardPay.getPairedDeviceNames(activity)[which].contains("T12")||OneCardPay.getPairedDeviceNames(activity)[which].contains("RM")
                    ||OneCardPay.getPairedDeviceNames(activity)[which].contains("TIII") || OneCardPay.getPairedDeviceNames(activity)[which].contains("AB")){
                OneCardPay.setPrintJob(activity, new BluetoothPrinter(OneCardPay.getPairedDevices(activity)[which]));
                OneCardPay.getPrintJob(activity).setModel(PrinterModel.TIII);
                OneCardPay.getPrintJob(activity).setStatus("GBK");
                // The handler is attached before startPrinting so that connection messages reach
                // the activity from the very first one.
                OneCardPay.getPrintJob(activity).handler = activity.handler;
                OneCardPay.getPrintJob(activity).startPrinting();
            }
        }catch(Exception e){
            OneCardPay.getLoadingDialog(activity).progressDialogBox.dismiss();
            OneCardPay.getLoadingDialog(activity).showErrorDialog(activity);
        }
    }
}
