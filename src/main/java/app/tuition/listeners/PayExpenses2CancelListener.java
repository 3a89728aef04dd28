/*
 * When a dialog using this listener is cancelled, for example by Back, the progress dialog stored
 * on the second pay screen is dismissed as well.
 */
package app.tuition.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses2;

public class PayExpenses2CancelListener implements DialogInterface.OnCancelListener {
    public final PayExpenses2 activity;

    public PayExpenses2CancelListener(PayExpenses2 activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayExpenses2.getHelper(activity).progressDialogBox.dismiss();
    }
}
