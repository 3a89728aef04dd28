/*
 * Cancel listener that closes ExtractSuccessFragment's progress dialog when a dialog is cancelled,
 * so the loading indicator does not stay after the user backs out.
 */
package app.printing;

import android.content.DialogInterface;

public class TCancelDismissListener implements DialogInterface.OnCancelListener {

    public final ExtractSuccessFragment owner;

    public TCancelDismissListener(ExtractSuccessFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ExtractSuccessFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
    }
}
