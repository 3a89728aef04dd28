/*
 * Turns the printer a user picks from the DonationEgyptFragment device list into an open Bluetooth
 * connection. The picked index reads both the name array and the device array. Only names
 * containing "POS" or "Razy" connect; the printer is set to the TIII model, setStatus is given
 * "GBK", the fragment's printHandler receives its status messages, and printing is started. Any
 * exception shows its message and hides the progress box.
 */
package app.donation.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class DeviceSelectListener implements DialogInterface.OnClickListener {
    public final DonationEgyptFragment host;

    public DeviceSelectListener(DonationEgyptFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (DonationEgyptFragment.getDeviceNames(host)[which].contains("POS") || DonationEgyptFragment.getDeviceNames(host)[which].contains("Razy")) {
                DonationEgyptFragment.setPrinterConnection(host, new BluetoothPrinter(DonationEgyptFragment.getPairedDevices(host)[which]));
                DonationEgyptFragment.getPrinterConnection(host).setModel(PrinterModel.TIII);
                DonationEgyptFragment.getPrinterConnection(host).setStatus("GBK");
                DonationEgyptFragment.getPrinterConnection(host).handler = host.printHandler;
                DonationEgyptFragment.getPrinterConnection(host).startPrinting();
            }
        } catch (Exception e) {
            Toast.makeText(host.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            DonationEgyptFragment.getLoadingDialog(host).progressDialogBox.dismiss();
        }
    }
}
