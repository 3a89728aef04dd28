/*
 * Dialog cancel handler for the birth certificate screen that dismisses the fragment's shared
 * progress dialog box when the dialog is cancelled.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelListener2 implements DialogInterface.OnCancelListener {

    public final BirthCertificateFragment fragment;

    public CancelListener2(BirthCertificateFragment frg) {  this.fragment = frg;    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        BirthCertificateFragment.getProgressHelper(fragment).progressDialogBox.dismiss();
    }

}
