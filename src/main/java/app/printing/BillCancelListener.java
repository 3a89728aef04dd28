/*
 * Closes the passport screen's progress dialog when the dialog this listener is attached to is
 * cancelled instead of confirmed.
 */
package app.printing;

import android.content.DialogInterface;

public class BillCancelListener implements DialogInterface.OnCancelListener {

    public final PassportFragment fragment;

    public BillCancelListener(PassportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PassportFragment.getProgress(this.fragment).progressDialogBox.dismiss();
    }
}
