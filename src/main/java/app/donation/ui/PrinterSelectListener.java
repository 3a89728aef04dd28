package app.donation.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

/**
 * Connects DonationFragment to the paired printer picked from the list and starts printing on it;
 * only names containing "POS" or "Razy" are connected.
 */
public class PrinterSelectListener implements DialogInterface.OnClickListener {
    public final DonationFragment owner;

    public PrinterSelectListener(DonationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which indexes both posDeviceNames and posDevices, so the two arrays must keep the
            // same order. A name without either marker does nothing and leaves the progress dialog
            // open.
            if (owner.posDeviceNames[which].contains("POS") || owner.posDeviceNames[which].contains("Razy")) {
                owner.bluetoothConnection = new BluetoothPrinter(owner.posDevices[which]);
                owner.bluetoothConnection.setModel(PrinterModel.TIII);
                owner.bluetoothConnection.setStatus("GBK");
                // Connection events go to the fragment's handler, which prints once connected.
                owner.bluetoothConnection.handler = owner.handler;
                owner.bluetoothConnection.startPrinting();
            }
        } catch (Exception e) {
            // Any exception, including an index beyond the arrays, is shown as a toast and the
            // progress dialog is closed.
            Toast.makeText(owner.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            owner.getProgressHolder().progressDialogBox.dismiss();
        }
    }
}
