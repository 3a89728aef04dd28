/*
 * Handles a tap in the paired-device list for MechanicalDivorceFragment. If the chosen name
 * contains "POS" or "Razy", it wraps the device at the same index in a BluetoothPrinter, sets the
 * model and "GBK", attaches the fragment's printHandler and connects. Any exception is shown as a
 * toast and closes the progress dialog.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterSelectListener implements DialogInterface.OnClickListener {

    public final MechanicalDivorceFragment owner;

    public PrinterSelectListener(MechanicalDivorceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        try {
            // Only connect to devices that look like supported receipt printers.
            if ((MechanicalDivorceFragment.getDeviceNames(owner)[which].contains("POS") || (MechanicalDivorceFragment.getDeviceNames(owner)[which].contains("Razy")))) {
                MechanicalDivorceFragment.setPrintConnection(owner, new BluetoothPrinter(MechanicalDivorceFragment.getDevices(owner)[which]));
                MechanicalDivorceFragment.getPrintConnection(owner).setModel(PrinterModel.TIII);
                MechanicalDivorceFragment.getPrintConnection(owner).setStatus("GBK");
                // The handler is attached before connect() so that events from the connection are
                // delivered to the fragment.
                MechanicalDivorceFragment.getPrintConnection(owner).handler = owner.printHandler;
                MechanicalDivorceFragment.getPrintConnection(owner).connect();
            }
        } catch (Exception e) {
            // This also catches an index outside the arrays; e.getMessage() may be null.
            Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            MechanicalDivorceFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
        }
    }
}
