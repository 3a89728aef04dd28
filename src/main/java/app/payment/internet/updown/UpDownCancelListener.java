/*
 * Dismisses PayUpDown's progress dialog whenever a dialog this listener is attached to is
 * cancelled, for example by Back or by a touch outside it.
 */
package app.payment.internet.updown;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;

public class UpDownCancelListener implements DialogInterface.OnCancelListener {

    private final PayUpDown payUpDown;

    public UpDownCancelListener(PayUpDown payUpDown) {
        this.payUpDown = payUpDown;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.payUpDown.progressDialog.progressDialogBox.dismiss();
    }
}
