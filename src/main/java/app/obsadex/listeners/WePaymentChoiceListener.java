/*
 * Turns a tap in the WePayment list of matched Bluetooth devices into a print job. The tapped name
 * is checked against six substrings. On a match, a BluetoothPrinter is created for the device at
 * the same position, set up and started, with the screen's handler attached.
 */
package app.obsadex.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;
import printer.BluetoothPrinter;
import printer.PrinterModel;

public class WePaymentChoiceListener implements DialogInterface.OnClickListener {

    public final WePayment payment;

    public WePaymentChoiceListener(WePayment payment){
        this.payment = payment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // getMatchedNames and getMatchedDevices must stay in step, index for index. A name
            // with none of the substrings is ignored. Any exception dismisses the progress dialog
            // and shows the error dialog.
            if (WePayment.getMatchedNames(this.payment)[which].contains("POS") ||
                    WePayment.getMatchedNames(this.payment)[which].contains("Razy") ||
                    WePayment.getMatchedNames(this.payment)[which].contains("T12") ||
                    WePayment.getMatchedNames(this.payment)[which].contains("RM") ||
                    WePayment.getMatchedNames(this.payment)[which].contains("TIII") ||
                    WePayment.getMatchedNames(this.payment)[which].contains("AB")) {

                WePayment.setPrinter(this.payment, new BluetoothPrinter(WePayment.getMatchedDevices(this.payment)[which]));
                WePayment.getPrinter(this.payment).setModel(PrinterModel.TIII);
                WePayment.getPrinter(this.payment).setStatus("GBK");
                WePayment.getPrinter(this.payment).handler = this.payment.handler;
                WePayment.getPrinter(this.payment).startPrinting();

            }
        } catch (Exception e) {
            WePayment.getDialogHelper(this.payment).progressDialogBox.dismiss();
            WePayment.getDialogHelper(this.payment).showErrorDialog(this.payment);
        }
    }

}
