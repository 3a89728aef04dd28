/*
 * Cancels the dialog whose button was pressed; BeitZakahFragment's showMessage uses it for its
 * done button, and the owner argument is ignored.
 */
package app.donation.ui;

import android.content.DialogInterface;

public class CancelOnClickListener implements DialogInterface.OnClickListener {
    public CancelOnClickListener(BeitZakahFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
