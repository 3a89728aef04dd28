/*
 * Button listener that only cancels the dialog it belongs to; the fragment argument is not kept.
 */
package app.printing;

import android.content.DialogInterface;

public class BillDismissClickListener implements DialogInterface.OnClickListener {
    public BillDismissClickListener(PassportFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
