/*
 * Cancel listener that closes the owner fragment's progress dialog when a dialog is cancelled, so
 * the loading indicator does not stay on screen.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelDismissListener implements DialogInterface.OnCancelListener {

    public final MechanicalDivorceFragment owner;

    public CancelDismissListener(MechanicalDivorceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        MechanicalDivorceFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
    }
}
