/*
 * Handles a dialog button by cancelling that dialog and then showing the activity's error dialog,
 * both reached through the EvriZaTotal activity given at construction.
 */
package app.evriZa.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;

/**
 * Cancels the dialog when the cancel button is clicked
 */
public class CancelPrintListener implements DialogInterface.OnClickListener {
    public final EvriZaTotal activity;

    public CancelPrintListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EvriZaTotal.getDialogHelper(activity).showErrorDialog(activity);
    }
}
