/*
 * Dialog button that cancels its dialog, which also runs that dialog's cancel listener; the
 * fragment argument is not kept.
 */
package app.printing;

import android.content.DialogInterface;

public class DialogCancelListener3 implements DialogInterface.OnClickListener{

    public DialogCancelListener3(ServicePaymentFragment servicePaymentFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
