/*
 * Handles a dialog button on the Orange Money screen by closing that dialog and then showing the
 * progress helper's error dialog.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class ActiveOrangeMoneyCancelListener implements DialogInterface.OnClickListener{
    public final ActiveOrangeMoney activity;

    public ActiveOrangeMoneyCancelListener(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also fires any cancel listener registered on the dialog, unlike dismiss().
        dialog.cancel();
        ActiveOrangeMoney.get_progressHelper(activity).showErrorDialog(activity);
    }
}
