/*
 * Closes the progress dialog held by EvriZa's dialog helper when a dialog is cancelled, so no
 * spinner is left on screen once the user backs out of a dialog.
 */
package app.evriza.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;

public class EvriZaCancelListener implements DialogInterface.OnCancelListener {

    private final EvriZa activity;

    public EvriZaCancelListener(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        EvriZa.getDialogHelper(activity).progressDialogBox.dismiss();
    }
}
