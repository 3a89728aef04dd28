package app.payment.bills;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;

/**
 * The "done" button of the payment screen's message dialog: it closes the dialog.
 */
public class PrinterDismissClickListener implements DialogInterface.OnClickListener {

    private final GeneralFacilitiesPay pay;

    public PrinterDismissClickListener(GeneralFacilitiesPay pay) {
        // The pay field is kept but not used; this listener acts only on the dialog it is given.
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss, unlike cancel, does not run any OnCancelListener set on the dialog.
        dialog.dismiss();
    }
}
