/*
 * Handles a tap on an entry of the PaymentFragment's paired-device list. When the tapped name
 * contains "POS" or "Razy", it opens a BluetoothPrinter on the device at the same index, sets the
 * model and status, gives the printer the fragment's handler and starts printing. Any exception
 * shows a long toast and dismisses the fragment's progress dialog.
 */
package app.donation.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterConnectListener implements DialogInterface.OnClickListener {
    public final PaymentFragment fragment;

    public PrinterConnectListener(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Index i is used for both deviceNames and pairedDevices, so the two arrays must be
            // kept in the same order.
            if (this.fragment.deviceNames[i].contains("POS") || this.fragment.deviceNames[i].contains("Razy") ) {
                PaymentFragment paymentFragment = this.fragment;
                paymentFragment.printerConnection = new BluetoothPrinter(paymentFragment.pairedDevices[i]);
                this.fragment.printerConnection.setModel(PrinterModel.TIII);
                PaymentFragment paymentFragment2 = this.fragment;
                paymentFragment2.printerConnection.setStatus("GBK");
                this.fragment.printerConnection.handler = this.fragment.handler;
                this.fragment.printerConnection.startPrinting();
            }
        } catch (Exception e) {
            Toast.makeText(this.fragment.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            this.fragment.loader.progressDialogBox.dismiss();
        }
    }
}
