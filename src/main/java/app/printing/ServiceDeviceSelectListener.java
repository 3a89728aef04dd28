/*
 * Handles a pick in the commercial register screen's printer list by connecting to the chosen
 * device. The position indexes both getPairedDeviceNames and getPairedDevices, so both arrays have
 * to be filled in the same order; names without "POS" or "Razy" are ignored.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

/**
 * Starts printing the commercial register receipt on the paired device picked from the list, using
 * the same index into the names and devices arrays.
 */
public class ServiceDeviceSelectListener implements DialogInterface.OnClickListener {
    public final CommercialRegExtractFragment host;

    public ServiceDeviceSelectListener(CommercialRegExtractFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (CommercialRegExtractFragment.getPairedDeviceNames(host)[which].contains("POS") ||
                    CommercialRegExtractFragment.getPairedDeviceNames(host)[which].contains("Razy")) {
                CommercialRegExtractFragment.setPrinter(host,
                        new BluetoothPrinter(CommercialRegExtractFragment.getPairedDevices(host)[which]));
                CommercialRegExtractFragment.getPrinter(host).setModel(PrinterModel.TIII);
                CommercialRegExtractFragment.getPrinter(host).setStatus("GBK");
                // The fragment's handler is attached before startPrinting so connection status
                // messages arrive there from the first one.
                CommercialRegExtractFragment.getPrinter(host).handler = host.handler;
                CommercialRegExtractFragment.getPrinter(host).startPrinting();
            }
        } catch (Exception e) {
            // Any exception, such as an index past the arrays or a null name, is toasted with its
            // message and the loader's progress dialog is closed.
            Toast.makeText(host.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            CommercialRegExtractFragment.getLoader(host).progressDialogBox.dismiss();
        }
    }
}
