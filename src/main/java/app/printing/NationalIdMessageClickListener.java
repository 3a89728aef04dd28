package app.printing;

import android.content.DialogInterface;

/**
 * Done button of the national ID card screen's message dialog; it only cancels the dialog.
 */
public class NationalIdMessageClickListener implements DialogInterface.OnClickListener {

    public NationalIdMessageClickListener(NationalIdFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel, unlike dismiss, also runs any OnCancelListener set on the dialog.
        dialog.cancel();
    }
}
