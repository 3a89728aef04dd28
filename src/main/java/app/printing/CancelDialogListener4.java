/*
 * Dialog button handler that only cancels the dialog it belongs to; the host given to the
 * constructor is not kept.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelDialogListener4 implements DialogInterface.OnClickListener {

    public CancelDialogListener4(BirthCertificateFragment2 host) { }

    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.cancel(); }
}
