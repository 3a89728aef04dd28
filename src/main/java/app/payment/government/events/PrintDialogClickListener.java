/*
 * Connects to the bluetooth printer the user picks from a list of paired devices and starts
 * printing. The index which selects both the name in getDeviceNames and the device in
 * getPairedDevices, so the two arrays must be in the same order. The printer's model, status and
 * handler are set before startPrinting, so the screen's print handler receives the connection
 * messages.
 */
package app.payment.government.events;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrintDialogClickListener implements DialogInterface.OnClickListener {

    public final GovernmentServicesPay pay;
    public PrintDialogClickListener(GovernmentServicesPay pay){
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            // only devices whose names match a supported printer are connected
            if (GovernmentServicesPay.getDeviceNames(pay)[which].contains("POS") || GovernmentServicesPay.getDeviceNames(pay)[which].contains("Razy")||
                    GovernmentServicesPay.getDeviceNames(pay)[which].contains("T12") || GovernmentServicesPay.getDeviceNames(pay)[which].contains("RM")||
                    GovernmentServicesPay.getDeviceNames(pay)[which].contains("TIII") || GovernmentServicesPay.getDeviceNames(pay)[which].contains("AB")||
                    GovernmentServicesPay.getDeviceNames(pay)[which].contains("EC")) {
                // Each check is a substring test, so a device named "X-POS" passes; a name that
                // matches none of the seven is ignored with no message.
                GovernmentServicesPay.setPrinter(pay, new BluetoothPrinter(GovernmentServicesPay.getPairedDevices(pay)[which]));
                GovernmentServicesPay.getPrinter(pay).setModel(PrinterModel.TIII);
                GovernmentServicesPay.getPrinter(pay).setStatus("GBK");
                GovernmentServicesPay.getPrinter(pay).handler = pay.printHandler;
                GovernmentServicesPay.getPrinter(pay).startPrinting();
            }
        }catch (Exception ex){
            // Any exception during the lookup or printer setup, such as an index past the end of
            // either array, shows the error dialog instead.
            GovernmentServicesPay.getDialogHelper(pay).showErrorDialog(pay);
        }

    }
}
