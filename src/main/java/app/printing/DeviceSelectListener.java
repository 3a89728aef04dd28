/*
 * Connects to the printer tapped in the death certificate screen's paired-device list and starts
 * printing. On any exception it shows the message in a long toast and closes the progress dialog.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class DeviceSelectListener implements DialogInterface.OnClickListener {
    public final DeathCertificateFragment fragment;

    public DeviceSelectListener(DeathCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (DeathCertificateFragment.getDeviceNames(this.fragment)[which].contains("POS")
                    || DeathCertificateFragment.getDeviceNames(this.fragment)[which].contains("Razy")) {
                // The index picks from deviceNames and pairedDevices, which loadPairedDevices
                // fills at the same positions. The model, "GBK" and the fragment's handler are set
                // before startPrinting is called, and the name check repeats the filter applied
                // when the list was built.
                DeathCertificateFragment.setPrinterConnection(this.fragment, new BluetoothPrinter(DeathCertificateFragment.getPairedDevices(this.fragment)[which]));
                DeathCertificateFragment.getPrinterConnection(this.fragment).setModel(PrinterModel.TIII);
                DeathCertificateFragment.getPrinterConnection(this.fragment).setStatus("GBK");
                DeathCertificateFragment.getPrinterConnection(this.fragment).handler = this.fragment.handler;
                DeathCertificateFragment.getPrinterConnection(this.fragment).startPrinting();
            }
        } catch (Exception e) {
            Toast.makeText(this.fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            DeathCertificateFragment.getProgress(this.fragment).progressDialogBox.dismiss();
        }
    }
}
