/*
 * Click handler for a dialog button that cancels the dialog it belongs to; the owner fragment
 * passed in is not kept.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(MechanicalDivorceFragment owner) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
