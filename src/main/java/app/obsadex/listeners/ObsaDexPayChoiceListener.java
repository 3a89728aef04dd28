/*
 * Handles a tap in the list of paired Bluetooth devices on the InternetBillsPay screen. When the
 * tapped name contains one of six known substrings, it builds a BluetoothPrinter for the device at
 * the same index, sets it up and starts printing, with the activity's handler attached.
 */
package app.obsadex.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;
import printer.BluetoothPrinter;
import printer.PrinterModel;

public class ObsaDexPayChoiceListener implements DialogInterface.OnClickListener {

    public final InternetBillsPay activity;

    public ObsaDexPayChoiceListener(InternetBillsPay activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The name list and the device array are read at the same position, so they must stay
            // in the same order. A name that matches no substring does nothing. Any exception,
            // including an out-of-range index, dismisses the loader and shows the error dialog.
            if (InternetBillsPay.getDeviceNameList(this.activity)[which].contains("POS") ||
                    InternetBillsPay.getDeviceNameList(this.activity)[which].contains("Razy") ||
                    InternetBillsPay.getDeviceNameList(this.activity)[which].contains("T12") ||
                    InternetBillsPay.getDeviceNameList(this.activity)[which].contains("RM") ||
                    InternetBillsPay.getDeviceNameList(this.activity)[which].contains("TIII") ||
                    InternetBillsPay.getDeviceNameList(this.activity)[which].contains("AB")) {
                InternetBillsPay.setPrinter(this.activity, new BluetoothPrinter(InternetBillsPay.getPairedDevices(this.activity)[which]));
                InternetBillsPay.getPrinter(this.activity).setModel(PrinterModel.TIII);
                InternetBillsPay.getPrinter(this.activity).setStatus("GBK");
                InternetBillsPay.getPrinter(this.activity).handler = this.activity.handler;
                InternetBillsPay.getPrinter(this.activity).startPrinting();
            }
        } catch (Exception e) {
            InternetBillsPay.getLoader(this.activity).progressDialogBox.dismiss();
            InternetBillsPay.getLoader(this.activity).showErrorDialog(this.activity);
        }
    }

}
