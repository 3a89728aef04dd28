/*
 * Closes a dialog by cancelling it when one of its buttons is pressed; the fragment argument is
 * not kept.
 */
package app.donation.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(DonationEgyptFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
