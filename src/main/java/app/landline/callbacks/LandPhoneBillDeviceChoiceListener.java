/*
 * Handles the choice from a list of paired Bluetooth devices on the bill screen. The chosen index
 * picks a name, which is filtered against known printer names, and the matching device, which
 * becomes the screen's printer. The printer is then configured and started, and its progress is
 * reported through the screen's print handler. Any exception closes the progress dialog and shows
 * the error dialog.
 */
package app.landline.callbacks;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class LandPhoneBillDeviceChoiceListener implements DialogInterface.OnClickListener {
    private final LandPhoneBill bill;

    public LandPhoneBillDeviceChoiceListener(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The 'which' argument contains the index position of the selected item
        try {
            // A name that contains none of the six substrings does nothing and shows no message.
            // getDeviceNames() and getDevices() must list devices in the same order, or one index
            // would point at different devices.
            if (bill.getDeviceNames()[which].contains("POS") ||
                    bill.getDeviceNames()[which].contains("Razy") || bill.getDeviceNames()[which].contains("T12") || bill.getDeviceNames()[which].contains("RM")
                    || bill.getDeviceNames()[which].contains("TIII") || bill.getDeviceNames()[which].contains("AB")) {
               bill.setPrinter(new BluetoothPrinter(bill.getDevices()[which]));
               bill.getPrinter().setModel(PrinterModel.TIII);
               bill.getPrinter().setStatus("GBK");
               // The handler is attached before startPrinting, so it is already in place when
               // printing starts.
               bill.getPrinter().handler = bill.printHandler;
               bill.getPrinter().startPrinting();

            }
        } catch (Exception se) {
            bill.getDialogHelper().progressDialogBox.dismiss();
            bill.getDialogHelper().showErrorDialog(bill);
        }
    }

}
