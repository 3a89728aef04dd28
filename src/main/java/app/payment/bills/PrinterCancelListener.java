/*
 * When the paired-printer list is cancelled, closes the progress dialog that is still showing.
 */
package app.payment.bills;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;

/**
 * Closes the progress dialog when the paired-printer list is cancelled.
 */
public class PrinterCancelListener implements DialogInterface.OnCancelListener {

    private final GeneralFacilitiesPay pay;

    public PrinterCancelListener(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Without this, cancelling the printer choice would leave the progress dialog on screen.
        GeneralFacilitiesPay.getDialogHelperOf(pay).progressDialogBox.dismiss();
    }
}
