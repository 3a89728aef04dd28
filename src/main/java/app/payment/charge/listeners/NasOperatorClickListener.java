/*
 * Handles the choice of a paired Bluetooth device for ChargeOrangeAhsnNas printing. The clicked
 * index picks a device name. For a matching name, the paired device at the same index becomes the
 * activity's printer, which is configured and starts printing.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class NasOperatorClickListener implements DialogInterface.OnClickListener {

    private final ChargeOrangeAhsnNas nas;

    public NasOperatorClickListener(ChargeOrangeAhsnNas nas) {
        this.nas = nas;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // A name qualifies if it contains any of these six substrings, matched
            // case-sensitively. Other names are ignored with no feedback.
            if  (
                    ChargeOrangeAhsnNas.getDeviceNames(nas)[which].contains("POS") ||
                    ChargeOrangeAhsnNas.getDeviceNames(nas)[which].contains("Razy") ||
                    ChargeOrangeAhsnNas.getDeviceNames(nas)[which].contains("T12") ||
                    ChargeOrangeAhsnNas.getDeviceNames(nas)[which].contains("RM") ||
                    ChargeOrangeAhsnNas.getDeviceNames(nas)[which].contains("TIII") ||
                    ChargeOrangeAhsnNas.getDeviceNames(nas)[which].contains("AB")
               )
            {
                // The names array and the paired-devices array must be in the same order, because
                // one index selects from both.
                ChargeOrangeAhsnNas.setPrinter(nas, new BluetoothPrinter(ChargeOrangeAhsnNas.getPairedDevices(nas)[which]));
                ChargeOrangeAhsnNas.getPrinter(nas).setModel(PrinterModel.TIII);
                ChargeOrangeAhsnNas.getPrinter(nas).setStatus("GBK");
                // The printer shares the activity's handler, and it is set before startPrinting
                // runs.
                ChargeOrangeAhsnNas.getPrinter(nas).handler = nas.handler;
                ChargeOrangeAhsnNas.getPrinter(nas).startPrinting();
            }
        } catch (Exception e) {
            // Any Exception thrown in the block, including an index outside the arrays, is
            // reported through the error dialog.
            ChargeOrangeAhsnNas.getDialogHelper(nas).showErrorDialog(nas);
        }
    }
}
