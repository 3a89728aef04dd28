/*
 * When the dialog it is registered with is cancelled, closes the progress dialog box held by the
 * owner fragment's loading dialog helper.
 */
package app.donation.ui;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final BeitZakahFragment owner;

    public CancelListener(BeitZakahFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        BeitZakahFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
    }
}
