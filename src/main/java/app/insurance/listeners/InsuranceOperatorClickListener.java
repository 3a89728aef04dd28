/*
 * Handles a pick from a list of devices on the PayMasrAlhayaInsurances screen. When the chosen
 * name contains one of six name fragments, it builds a BluetoothPrinter for the device at the same
 * index, sets its model and the string "GBK", passes it the screen's handler and starts printing.
 * Names and devices are read as two parallel arrays indexed by which. Any exception on this path
 * closes the progress dialog and shows the error dialog instead.
 */
package app.insurance.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import printer.BluetoothPrinter;
import printer.PrinterModel;

public class InsuranceOperatorClickListener implements DialogInterface.OnClickListener {

    private final PayMasrAlhayaInsurances insurances;

    public InsuranceOperatorClickListener(PayMasrAlhayaInsurances insurances) {
        this.insurances = insurances;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            // A name that matches none of the fragments does nothing here: no printer is built and
            // no dialog is shown or closed.
            if (PayMasrAlhayaInsurances.getDeviceNames(insurances)[which].contains("POS") ||
                    PayMasrAlhayaInsurances.getDeviceNames(insurances)[which].contains("Razy") ||
                    PayMasrAlhayaInsurances.getDeviceNames(insurances)[which].contains("T12") ||
                    PayMasrAlhayaInsurances.getDeviceNames(insurances)[which].contains("RM") ||
                    PayMasrAlhayaInsurances.getDeviceNames(insurances)[which].contains("TIII") ||

                    PayMasrAlhayaInsurances.getDeviceNames(insurances)[which].contains("AB")) {

                PayMasrAlhayaInsurances.setPrinter(insurances, new BluetoothPrinter(PayMasrAlhayaInsurances.getDevices(insurances)[which]));
                PayMasrAlhayaInsurances.getPrinter(insurances).setModel(PrinterModel.TIII);
                PayMasrAlhayaInsurances.getPrinter(insurances).setStatus("GBK");
                PayMasrAlhayaInsurances.getPrinter(insurances).handler = insurances.handler;
                PayMasrAlhayaInsurances.getPrinter(insurances).startPrinting();

            }
        } catch (Exception e) {
            PayMasrAlhayaInsurances.getProgress(insurances).progressDialogBox.dismiss();
            PayMasrAlhayaInsurances.getProgress(insurances).showErrorDialog(insurances);
        }

    }
}
