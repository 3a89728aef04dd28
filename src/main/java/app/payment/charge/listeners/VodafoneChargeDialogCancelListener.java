/*
 * Dialog button handler that cancels its own dialog and then shows the screen's error dialog
 * through the dialog helper.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;

public class VodafoneChargeDialogCancelListener implements DialogInterface.OnClickListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeDialogCancelListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Calling cancel() rather than dismiss() also notifies any OnCancelListener set on this
        // dialog.
        dialog.cancel();
        ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).showErrorDialog(vodafoneChargeScreen);
    }
}
