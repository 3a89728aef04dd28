/*
 * Handles a press on a PayUpDown dialog button by cancelling that dialog and then showing the
 * screen's error dialog.
 */
package app.payment.internet.updown;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;

public class UpDownDialogCancelListener implements DialogInterface.OnClickListener {

    private final PayUpDown payUpDown;

    public UpDownDialogCancelListener(PayUpDown payUpDown) {
        this.payUpDown = payUpDown;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // cancel() also triggers any cancel listener set on this dialog, such as one that
        // dismisses the progress dialog.
        dialog.cancel();
        payUpDown.progressDialog.showErrorDialog(payUpDown);
    }
}
