/*
 * Closes the activity's shared progress dialog when a dialog it is attached to is cancelled,
 * reaching that dialog through the static helper accessor on EvriZaTotal.
 */
package app.evriZa.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;

public class CancelDismissListener implements DialogInterface.OnCancelListener {
    public final EvriZaTotal activity;

    public CancelDismissListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        EvriZaTotal.getDialogHelper(activity).progressDialogBox.dismiss();
    }
}
