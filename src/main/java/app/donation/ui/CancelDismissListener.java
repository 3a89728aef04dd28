/*
 * When a dialog is cancelled, hides the loading progress box of the host DonationEgyptFragment, so
 * it does not stay on screen after the user backs out.
 */
package app.donation.ui;

import android.content.DialogInterface;

public class CancelDismissListener implements DialogInterface.OnCancelListener {
    public final DonationEgyptFragment host;

    public CancelDismissListener(DonationEgyptFragment host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DonationEgyptFragment.getLoadingDialog(host).progressDialogBox.dismiss();
    }
}
