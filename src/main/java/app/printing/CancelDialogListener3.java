/*
 * Closes the dialog whose button was pressed by cancelling it. The fragment passed in is not kept.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelDialogListener3 implements DialogInterface.OnClickListener {
    public CancelDialogListener3(BirthCertificateFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        dialog.cancel();
    }
}
