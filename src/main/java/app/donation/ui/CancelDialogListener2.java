package app.donation.ui;

import android.content.DialogInterface;

/**
 * Done button of DonationFragment's message dialog: it only cancels the dialog.
 */
public class CancelDialogListener2 implements DialogInterface.OnClickListener {

    public CancelDialogListener2(DonationFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also fires the dialog's OnCancelListener if one is set.
        dialog.cancel();
    }
}
