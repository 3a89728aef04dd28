/*
 * Turns a tap in the passport screen's paired-printer list into a Bluetooth printer connection and
 * starts printing. Any failure is reported in a long toast, and the progress dialog is closed.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class BillDeviceSelectListener implements DialogInterface.OnClickListener {

    public final PassportFragment fragment;

    public BillDeviceSelectListener(PassportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            if (PassportFragment.getDeviceNames(this.fragment)[which].contains("POS")
                    || PassportFragment.getDeviceNames(this.fragment)[which].contains("Razy")) {
                // The tapped index picks both the name and the device, because the fragment's two
                // arrays are filled at the same positions. The model, "GBK" and the fragment's
                // handler are all set before startPrinting is called.
                PassportFragment.setPrinterConnection(this.fragment, new BluetoothPrinter(PassportFragment.getPairedDevices(this.fragment)[which]));
                PassportFragment.getPrinterConnection(this.fragment).setModel(PrinterModel.TIII);
                PassportFragment.getPrinterConnection(this.fragment).setStatus("GBK");
                PassportFragment.getPrinterConnection(this.fragment).handler = this.fragment.printHandler;
                PassportFragment.getPrinterConnection(this.fragment).startPrinting();
            }

        } catch (Exception e) {
            // Shows the exception text, and the dismiss keeps the progress dialog from staying on
            // screen after a failed connection.
            Toast.makeText(this.fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            PassportFragment.getProgress(this.fragment).progressDialogBox.dismiss();
        }
    }
}
