package app.donation.ui;

import android.content.DialogInterface;

/**
 * Closes the food-bank form's loading progress when the paired-printer list is cancelled.
 */
public class FormCancelListener implements DialogInterface.OnCancelListener {
    public final PaymentFragment owner;

    public FormCancelListener(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Otherwise the loader's progress dialog stays open once the list is cancelled.
        owner.loader.progressDialogBox.dismiss();
    }
}
