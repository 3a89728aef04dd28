/*
 * Handles the choice of a paired Bluetooth device for printing an Orange Money receipt. Only names
 * containing "POS" or "Razy" are accepted, which is fewer markers than the One Card version
 * checks. An accepted device gets a BluetoothPrinter set to model TIII and status "GBK", connected
 * to the activity's handler, which then starts printing.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterChoiceListener implements DialogInterface.OnClickListener{

    public final ActiveOrangeMoney activity;

    public PrinterChoiceListener(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            // The tapped position indexes both the names array and the devices array, so the two
            // arrays must line up.
            if(ActiveOrangeMoney.get_deviceNames(activity)[which].contains("POS")||ActiveOrangeMoney.get_deviceNames(activity)[which].contains("Razy")){
                ActiveOrangeMoney.set_receiptOutput(activity, new BluetoothPrinter(ActiveOrangeMoney.get_pairedDevices(activity)[which]));
                ActiveOrangeMoney.get_receiptOutput(activity).setModel(PrinterModel.TIII);
                ActiveOrangeMoney.get_receiptOutput(activity).setStatus("GBK");
                // The handler is set before printing starts so that every connection message
                // reaches the activity.
                ActiveOrangeMoney.get_receiptOutput(activity).handler = activity.handler;
                ActiveOrangeMoney.get_receiptOutput(activity).startPrinting();
            }
        }catch(Exception e){
            ActiveOrangeMoney.get_progressHelper(activity).progressDialogBox.dismiss();
            ActiveOrangeMoney.get_progressHelper(activity).showErrorDialog(activity);
        }
    }
}
