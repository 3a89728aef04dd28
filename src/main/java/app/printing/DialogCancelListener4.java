/*
 * Cancel listener that, when its dialog is cancelled, also dismisses NationalIdFragment's loading
 * dialog so the progress box is not left on screen.
 */
package app.printing;

import android.content.DialogInterface;

public class DialogCancelListener4 implements DialogInterface.OnCancelListener {

    //data
    public final NationalIdFragment host;

    public DialogCancelListener4(NationalIdFragment host) {

        //data
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) { NationalIdFragment.getLoadingDialog(host).progressDialogBox.dismiss(); }
}
