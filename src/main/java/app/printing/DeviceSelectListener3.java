/*
 * Handles a pick from the paired device list: a device whose name contains "POS" or "Razy" becomes
 * the payment screen's printer, gets the owner's print handler and starts printing.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class DeviceSelectListener3 implements DialogInterface.OnClickListener{

    public final ServicePaymentFragment owner;

    public DeviceSelectListener3(ServicePaymentFragment servicePaymentFragment) {
        owner=servicePaymentFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {

        try {

            // which indexes both the names array and the devices array, so the two must share one
            // order; any other name does nothing and leaves the progress dialog up.
            if (ServicePaymentFragment.getPairedNames(owner)[which].contains("POS") || ServicePaymentFragment.getPairedNames(owner)[which].contains("Razy")) {

                ServicePaymentFragment.setPrinter(owner, new BluetoothPrinter(ServicePaymentFragment.getPairedDevices(owner)[which]));

                ServicePaymentFragment.getPrinter(owner).setModel(PrinterModel.TIII);

                ServicePaymentFragment.getPrinter(owner).setStatus("GBK");

                ServicePaymentFragment.getPrinter(owner).handler = owner.printHandler;

                ServicePaymentFragment.getPrinter(owner).startPrinting();
            }

        } catch (Exception e) {

            // Any exception in the steps above shows its message and hides the progress dialog, so
            // the screen is not left blocked.
            Toast.makeText(owner.getActivity(),e.getMessage(), Toast.LENGTH_LONG).show();
            ServicePaymentFragment.getLoadingIndicator(owner).progressDialogBox.dismiss();

        }

    }
}
