/*
 * When a dialog using this listener is cancelled, for example by Back, the loading dialog stored
 * on the first pay screen is dismissed as well.
 */
package app.tuition.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses;

public class PayExpensesCancelListener implements DialogInterface.OnCancelListener {
    public final PayExpenses activity;

    public PayExpensesCancelListener(PayExpenses activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayExpenses.getLoadingDialog(activity).progressDialogBox.dismiss();
    }
}
