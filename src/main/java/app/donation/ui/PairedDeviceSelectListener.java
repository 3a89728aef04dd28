/*
 * Turns the printer a user picks from the list built by BeitZakahFragment.searchPairedDevices into
 * an open Bluetooth connection. That method stores names and devices at the same index, so the
 * tapped position selects both. A matching printer is set to the TIII model, setStatus is given
 * "GBK", and it is started.
 */
package app.donation.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PairedDeviceSelectListener implements DialogInterface.OnClickListener {
    public final BeitZakahFragment owner;

    public PairedDeviceSelectListener(BeitZakahFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (BeitZakahFragment.getPairedDeviceNames(owner)[which].contains("POS") || BeitZakahFragment.getPairedDeviceNames(owner)[which].contains("Razy")) {
                BeitZakahFragment.setPrinterConnection(owner, new BluetoothPrinter(BeitZakahFragment.getPairedDevices(owner)[which]));
                BeitZakahFragment.getPrinterConnection(owner).setModel(PrinterModel.TIII);
                BeitZakahFragment.getPrinterConnection(owner).setStatus("GBK");
                // Status messages go to the fragment's PrinterMessageHandler, which prints the
                // receipt image once the connection reports success.
                BeitZakahFragment.getPrinterConnection(owner).handler = owner.printHandler;
                BeitZakahFragment.getPrinterConnection(owner).startPrinting();
            }
        } catch (Exception e) {
            // Any exception shows its message and hides the progress box shown by
            // searchPairedDevices.
            Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            BeitZakahFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
        }
    }
}
