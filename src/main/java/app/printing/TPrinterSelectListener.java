/*
 * Handles a tap in ExtractSuccessFragment's paired-device list. A name containing "POS" or "Razy"
 * is wrapped, with the device at the same index, in a BluetoothPrinter. The printer gets its
 * model, "GBK" and the fragment's handler, then startPrinting runs. Any exception becomes a toast
 * and closes the progress dialog.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class TPrinterSelectListener implements DialogInterface.OnClickListener {

    public final ExtractSuccessFragment owner;

    public TPrinterSelectListener(ExtractSuccessFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        try {
            // Only connect to devices that look like supported receipt printers.
            if ((ExtractSuccessFragment.getDeviceNameList(owner)[which].contains("POS") || (ExtractSuccessFragment.getDeviceNameList(owner)[which].contains("Razy")))) {


                ExtractSuccessFragment.setPrinterConnection(owner, new BluetoothPrinter(ExtractSuccessFragment.getPairedDevices(owner)[which]));
                ExtractSuccessFragment.getPrinterConnection(owner).setModel(PrinterModel.TIII);
                ExtractSuccessFragment.getPrinterConnection(owner).setStatus("GBK");

                // The handler is set before startPrinting() so that printer events reach the
                // fragment.
                ExtractSuccessFragment.getPrinterConnection(owner).handler = owner.handler;
                ExtractSuccessFragment.getPrinterConnection(owner).startPrinting();
            }


        } catch (Exception e) {
            // This also covers an index outside the arrays; the toast text may be null.
            Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            ExtractSuccessFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
        }
    }
}
