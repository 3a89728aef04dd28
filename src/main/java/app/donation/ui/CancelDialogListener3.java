/*
 * Dialog button handler that only cancels the dialog it belongs to; the PaymentFragment passed to
 * its constructor is not stored.
 */
package app.donation.ui;

import android.content.DialogInterface;

public class CancelDialogListener3 implements DialogInterface.OnClickListener {
    public CancelDialogListener3(PaymentFragment paymentFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
