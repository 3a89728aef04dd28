package app.donation.ui;

import android.content.DialogInterface;

/**
 * Closes DonationFragment's loading progress when the paired-printer list is cancelled.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DonationFragment owner;

    public DialogCancelListener(DonationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Without this, the progress dialog stays on screen after the printer list is cancelled.
        owner.getProgressHolder().progressDialogBox.dismiss();
    }
}
