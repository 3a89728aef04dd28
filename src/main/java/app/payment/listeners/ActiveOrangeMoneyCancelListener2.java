/*
 * Dismisses the activity's progress dialog whenever the dialog this listener is registered on is
 * cancelled, so no spinner stays on screen after the user backs out.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class ActiveOrangeMoneyCancelListener2 implements DialogInterface.OnCancelListener {
    private final ActiveOrangeMoney activity;

    public ActiveOrangeMoneyCancelListener2(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.get_progressHelper(activity).progressDialogBox.dismiss();
    }
}
