/*
 * Cancel listener that, when its dialog is cancelled, also dismisses BirthCertificateFragment2's
 * loading indicator so the progress box does not stay on screen.
 */
package app.printing;

import android.content.DialogInterface;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {

    //data
    public final BirthCertificateFragment2 host;

    public ProgressCancelListener(BirthCertificateFragment2 host){

        //data
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        BirthCertificateFragment2.getLoadingIndicator(host).progressDialogBox.dismiss();
    }
}
