/*
 * Handles the choice of a printer from the paired-device list. The tapped index selects an entry
 * in both the name array and the device array, so the two arrays must share the same order.
 */
package app.insurance.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayInsurances;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterSelectListener implements DialogInterface.OnClickListener {
    public final PayInsurances activity;

    public PrinterSelectListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Only devices whose name contains one of six substrings are used; for example a name
            // "Printer-POS-1" matches on "POS", while a name matching none of them makes the tap
            // do nothing.
            if (PayInsurances.getPairedNames(activity)[which].contains("POS") || PayInsurances.getPairedNames(activity)[which].contains("Razy") || PayInsurances.getPairedNames(activity)[which].contains("T12") || PayInsurances.getPairedNames(activity)[which].contains("RM") || PayInsurances.getPairedNames(activity)[which].contains("TIII") || PayInsurances.getPairedNames(activity)[which].contains("AB")) {
                PayInsurances.setPrinter(activity, new BluetoothPrinter(PayInsurances.getPairedDevices(activity)[which]));
                PayInsurances.getPrinter(activity).setModel(PrinterModel.TIII);
                PayInsurances.getPrinter(activity).setStatus("GBK");
                // The activity's handler is assigned before startPrinting, so it is in place when
                // printing begins.
                PayInsurances.getPrinter(activity).handler = activity.handler;
                PayInsurances.getPrinter(activity).startPrinting();
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of either array, dismisses the loader
            // and shows the error dialog.
            PayInsurances.getLoader(activity).progressDialogBox.dismiss();
            PayInsurances.getLoader(activity).showErrorDialog(activity);
        }
    }
}
