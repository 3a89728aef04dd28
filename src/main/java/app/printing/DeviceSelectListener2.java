/*
 * Handles a tap on an entry in the paired-printer list shown by
 * ExternalDocumentFragment.listPairedDevices. It wraps the chosen device in a BluetoothPrinter,
 * configures it, routes its status messages to the fragment's handler, and starts printing. Any
 * failure is shown as a toast and closes the loading dialog.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class DeviceSelectListener2 implements DialogInterface.OnClickListener {

    public final ExternalDocumentFragment fragment;

    public DeviceSelectListener2(ExternalDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which indexes the list built in listPairedDevices. That list copies
            // pairedDeviceNames in order, so the same index picks the matching entry in
            // pairedDevices. The name check repeats the filter used to build the list.
            if (ExternalDocumentFragment.getPairedDeviceNames(fragment)[which].contains("POS") || ExternalDocumentFragment.getPairedDeviceNames(fragment)[which].contains("Razy")) {
                ExternalDocumentFragment.setPrinterConnection(fragment, new BluetoothPrinter(ExternalDocumentFragment.getPairedDevices(fragment)[which]));
                ExternalDocumentFragment.getPrinterConnection(fragment).setModel(PrinterModel.TIII);
                ExternalDocumentFragment.getPrinterConnection(fragment).setStatus("GBK");
                // The handler must be attached before startPrinting so that status messages reach
                // PrinterStatusHandler2 from the first one.
                ExternalDocumentFragment.getPrinterConnection(fragment).handler = fragment.handler;
                ExternalDocumentFragment.getPrinterConnection(fragment).startPrinting();
            }
        } catch (Exception error) {
            // The progress dialog was opened in listPairedDevices; dismissing it here keeps it
            // from staying on screen after a failed connection.
            Toast.makeText(fragment.getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            ExternalDocumentFragment.getLoadingDialog(fragment).progressDialogBox.dismiss();
        }
    }
}
