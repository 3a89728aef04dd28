/*
 * Reacts to a pick in the paired-device dialog. The chosen device name is matched against several
 * printer name fragments. On a match, a Bluetooth printer connection is built, set to one model
 * and status, attached to the activity's print handler and started. Any exception along the way
 * closes the progress dialog and shows the error dialog instead.
 */
package app.payment.listeners2;

import android.content.DialogInterface;

import printer.BluetoothPrinter;
import printer.PrinterModel;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;

/**
 * Connects to the chosen paired device when its name matches one of the supported printers.
 */
public class DeviceSelectListener implements DialogInterface.OnClickListener {
    private final PaymentOnlinePayment activity;

    public DeviceSelectListener(PaymentOnlinePayment paymentActivity) {
        activity = paymentActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which indexes both the name array and the paired-device array, so both must list
            // devices in the same order. Matching is a case-sensitive substring test: a name
            // containing PT200 matches, one holding only lowercase pos does not. No match means
            // nothing happens.
            if (PaymentOnlinePayment.getDeviceNames(activity)[which].contains("POS") ||
                    PaymentOnlinePayment.getDeviceNames(activity)[which].contains("Razy")||
                    PaymentOnlinePayment.getDeviceNames(activity)[which].contains("T12") ||
                    PaymentOnlinePayment.getDeviceNames(activity)[which].contains("RM") ||
                    PaymentOnlinePayment.getDeviceNames(activity)[which].contains("TIII") ||
                    PaymentOnlinePayment.getDeviceNames(activity)[which].contains("AB") ||
                    PaymentOnlinePayment.getDeviceNames(activity)[which].contains("PT200")) {
                PaymentOnlinePayment.setPrinterConnection(activity, new BluetoothPrinter(PaymentOnlinePayment.getPairedDevices(activity)[which]));
                PaymentOnlinePayment.getPrinterConnection(activity).setModel(PrinterModel.TIII);
                PaymentOnlinePayment.getPrinterConnection(activity).setStatus("GBK");
                // The handler is attached before startPrinting is called, so it is already in
                // place for anything the printer posts once printing begins.
                PaymentOnlinePayment.getPrinterConnection(activity).handler = activity.printHandler;
                PaymentOnlinePayment.getPrinterConnection(activity).startPrinting();
            }
        }catch (Exception e){
            PaymentOnlinePayment.getDialogHelper(activity).progressDialogBox.dismiss();
            PaymentOnlinePayment.getDialogHelper(activity).showErrorDialog(activity);
        }
    }
}
