/*
 * Handles the choice from a list of paired Bluetooth devices on the new-line screen. A device
 * whose name contains "POS" or "Razy" becomes the screen's printer connection. It is set to the
 * TIII model with status "GBK", given the screen's mHandler and started. Any exception closes the
 * progress dialog and shows the error dialog.
 */
package app.landline.callbacks;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class NewLineLandDeviceChoiceListener implements DialogInterface.OnClickListener {
    private final NewLineLand land;

    public NewLineLandDeviceChoiceListener(NewLineLand land) {
        this.land = land;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The 'which' argument contains the index position of the selected item

        try {

            // Other names are ignored with no message. getDeviceNames() and getPairedDevices()
            // must be in the same order, so that one index picks the same device in both.
            if (land.getDeviceNames()[which].contains("POS") ||
                    land.getDeviceNames()[which].contains("Razy")) {
                land.setPrinterConnection(new BluetoothPrinter(land.getPairedDevices()[which]));
                land.getPrinterConnection().setModel(PrinterModel.TIII);
                land.getPrinterConnection().setStatus("GBK");
                land.getPrinterConnection().handler = land.mHandler;
                land.getPrinterConnection().startPrinting();
            }
        } catch (Exception se) {
            land.getDialogHelper().progressDialogBox.dismiss();
            land.getDialogHelper().showErrorDialog(land);
        }

    }
}
