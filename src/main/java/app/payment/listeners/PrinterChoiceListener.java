package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import printer.BluetoothPrinter;
import printer.PrinterModel;

/**
 * Dialog handler for choosing a paired Bluetooth device for the activation receipt.
 */
public class PrinterChoiceListener implements DialogInterface.OnClickListener{

    public final ActiveOrangeMoney activity;

    public PrinterChoiceListener(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            // Only devices whose name contains "POS" or "Razy" start printing. Choosing any other
            // device does nothing, and the dialogs stay as they are.
            if(ActiveOrangeMoney.getDeviceNames(activity)[which].contains("POS")||ActiveOrangeMoney.getDeviceNames(activity)[which].contains("Razy")){
                ActiveOrangeMoney.setReceiptOutput(activity, new BluetoothPrinter(ActiveOrangeMoney.getPairedDevices(activity)[which]));
                ActiveOrangeMoney.getReceiptOutput(activity).setModel(PrinterModel.TIII);
                ActiveOrangeMoney.getReceiptOutput(activity).setStatus("GBK");
                // The handler is attached before startPrinting so that connection status messages
                // reach the activity.
                ActiveOrangeMoney.getReceiptOutput(activity).handler = activity.handler;
                ActiveOrangeMoney.getReceiptOutput(activity).startPrinting();
            }
        }catch(Exception e){
            ActiveOrangeMoney.getProgressHelper(activity).progressDialogBox.dismiss();
            ActiveOrangeMoney.getProgressHelper(activity).showErrorDialog(activity);
        }
    }
}
