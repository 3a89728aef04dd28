/*
 * Handles the choice of a device from the payment screen's list. The index which picks from both
 * the device-name array and the paired-device array, so the two must stay in the same order. For
 * an accepted name it builds a BluetoothPrinter for that device, configures it, hands it the
 * screen's handler and starts printing.
 */
package app.payment.tuition.absence;

import android.content.DialogInterface;

import printer.BluetoothPrinter;
import printer.PrinterModel;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;

public class PaymentDeviceChoiceListener implements DialogInterface.OnClickListener {
    public PaymentDeviceChoiceListener(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    public final ExhaustionAbsencePayment payment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception, including an index outside either array, is caught and turned into the
        // error dialog.
        try {
            // Only known printer models are connected
            if (ExhaustionAbsencePayment.getDeviceNames(payment)[which].contains("POS")
                    || ExhaustionAbsencePayment.getDeviceNames(payment)[which].contains("Razy")
                    || ExhaustionAbsencePayment.getDeviceNames(payment)[which].contains("T12")
                    || ExhaustionAbsencePayment.getDeviceNames(payment)[which].contains("RM")
                    || ExhaustionAbsencePayment.getDeviceNames(payment)[which].contains("TIII")
                    || ExhaustionAbsencePayment.getDeviceNames(payment)[which].contains("AB")
                    || ExhaustionAbsencePayment.getDeviceNames(payment)[which].contains("EC")) {
                // The names are matched as substrings anywhere, so "MyPOS-1" qualifies through
                // "POS" and "SECURE" through "EC". A name with none of them does nothing and shows
                // no message.
                ExhaustionAbsencePayment.setPrinter(payment, new BluetoothPrinter(ExhaustionAbsencePayment.getPairedDevices(payment)[which]));
                // Every accepted device gets the TIII model and "GBK", whichever name matched.
                ExhaustionAbsencePayment.getPrinter(payment).setModel(PrinterModel.TIII);
                ExhaustionAbsencePayment.getPrinter(payment).setStatus("GBK");
                ExhaustionAbsencePayment.getPrinter(payment).handler = payment.handler;
                ExhaustionAbsencePayment.getPrinter(payment).startPrinting();
            }
        } catch (Exception e) {
            ExhaustionAbsencePayment.getDialogHelper(payment).showErrorDialog(payment);
        }
    }
}
