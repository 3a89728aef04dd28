/*
 * Closes the dialog whose button was pressed. The fragment passed to the constructor is ignored.
 */
package app.printing;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(ExternalDocumentFragment externalDocumentFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
