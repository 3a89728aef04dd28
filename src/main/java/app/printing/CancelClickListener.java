/*
 * Dialog button listener that cancels the dialog it is attached to; the fragment passed to the
 * constructor is not kept.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener( final ExtractSuccessFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

    }
}
