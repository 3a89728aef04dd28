/*
 * Chooser handler for the birth certificate screen. For a picked name containing POS or Razy, it
 * builds a BluetoothPrinter on the paired device at the same index and configures it. It then
 * starts printing.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterSelectListener3 implements DialogInterface.OnClickListener {

    public final BirthCertificateFragment fragment;
    public PrinterSelectListener3(BirthCertificateFragment frg) { this.fragment = frg; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The position `which` indexes both arrays, which the fragment fills together.
            if(BirthCertificateFragment.getDeviceNames(fragment)[which].contains("POS") || BirthCertificateFragment.getDeviceNames(fragment)[which].contains("Razy")) {
                BirthCertificateFragment.setPrinterService(fragment, new BluetoothPrinter(BirthCertificateFragment.getPairedDevices(fragment)[which]));
                BirthCertificateFragment.getPrinterService(fragment).setModel(PrinterModel.TIII);
                BirthCertificateFragment.getPrinterService(fragment).setStatus("GBK");
                // The handler is set before startPrinting, so the printer's status messages reach
                // the fragment's uiHandler.
                BirthCertificateFragment.getPrinterService(fragment).handler = fragment.uiHandler;
                BirthCertificateFragment.getPrinterService(fragment).startPrinting();
            }
        } catch (Exception e) {
            // Any exception from building or starting the printer is shown as a long toast, and
            // the progress box is dismissed.
            Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            BirthCertificateFragment.getProgressHelper(fragment).progressDialogBox.dismiss();
        }
    }
}
