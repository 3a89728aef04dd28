package app.printing;

import android.content.DialogInterface;

/**
 * Cancelling the commercial register screen's printer list closes its progress dialog.
 */
public class DialogCancelListener5 implements DialogInterface.OnCancelListener {
    public final CommercialRegExtractFragment host;

    public DialogCancelListener5(CommercialRegExtractFragment host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back or a tap outside cancels the list; without this the progress dialog would stay on
        // screen.
        CommercialRegExtractFragment.getLoader(host).progressDialogBox.dismiss();
    }
}
