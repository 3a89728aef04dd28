/*
 * Handles a pick in the national ID card screen's printer list. The tapped position indexes both
 * the fragment's names and devices arrays, so those must stay in the same order. A name containing
 * "POS" or "Razy" gets a BluetoothPrinter that is configured, wired to the fragment's printHandler
 * and started; any exception is shown as a toast and closes the loading dialog.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

/**
 * Starts printing the national ID card receipt on the paired device picked from the list, using the
 * same index into the names and devices arrays.
 */
public class NationalIdDeviceClickListener implements DialogInterface.OnClickListener {
    public final NationalIdFragment host;

    public NationalIdDeviceClickListener(NationalIdFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (NationalIdFragment.getDeviceNames(host)[which].contains("POS") ||
                    NationalIdFragment.getDeviceNames(host)[which].contains("Razy")) {
                NationalIdFragment.setPrinter(host, new BluetoothPrinter(NationalIdFragment.getPairedDevices(host)[which]));
                NationalIdFragment.getPrinter(host).setModel(PrinterModel.TIII);
                NationalIdFragment.getPrinter(host).setStatus("GBK");
                // Set before startPrinting so the first status messages already reach
                // printHandler.
                NationalIdFragment.getPrinter(host).handler = host.printHandler;
                NationalIdFragment.getPrinter(host).startPrinting();
            }
        } catch (Exception e) {
            Toast.makeText(host.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            NationalIdFragment.getLoadingDialog(host).progressDialogBox.dismiss();
        }
    }
}
