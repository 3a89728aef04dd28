/*
 * Handles a choice from a list of paired Bluetooth devices for BirthCertificateFragment2. Only a
 * device whose name contains "POS" or "Razy" gets a printer connection, which is stored on the
 * fragment, configured and started. Any exception along the way is shown as a toast and closes the
 * loading indicator.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class DeviceSelectListener4 implements DialogInterface.OnClickListener {

    //data
    public final BirthCertificateFragment2 host;

    public DeviceSelectListener4(BirthCertificateFragment2 host) {

        //data
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which is used as an index into both the name array and the paired-device array, so
            // the two arrays must list the same devices in the same order. A name matching neither
            // substring is silently ignored.
            if (BirthCertificateFragment2.getDeviceNames(host)[which].contains("POS") ||
                    BirthCertificateFragment2.getDeviceNames(host)[which].contains("Razy")) {
                // A new BluetoothPrinter replaces any connection the fragment held before; the
                // later calls all act on this new instance through the getter.
                BirthCertificateFragment2.setPrinterConnection(host, new BluetoothPrinter(
                        BirthCertificateFragment2.getPairedDevices(host)[which]));
                BirthCertificateFragment2.getPrinterConnection(host).setModel(PrinterModel.TIII);
                BirthCertificateFragment2.getPrinterConnection(host).setStatus("GBK");
                // The fragment's handler is assigned before startPrinting, so the printer already
                // has somewhere to post back to when printing begins.
                BirthCertificateFragment2.getPrinterConnection(host).handler = host.handler;
                BirthCertificateFragment2.getPrinterConnection(host).startPrinting();
            }
        } catch (Exception e) {
            // A null or out-of-range entry, or a connection error, lands here; the exception's
            // message is shown directly and the loading indicator is closed so it does not hang.
            Toast.makeText(host.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            BirthCertificateFragment2.getLoadingIndicator(host).progressDialogBox.dismiss();
        }
    }
}
