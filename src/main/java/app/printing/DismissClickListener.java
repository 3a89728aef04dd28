/*
 * Dialog button listener for showMessage's alert: a tap cancels the dialog, and the fragment
 * argument is ignored.
 */
package app.printing;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(DeathCertificateFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
