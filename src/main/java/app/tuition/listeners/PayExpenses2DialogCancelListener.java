/*
 * Handles a click on a dialog button by cancelling that dialog and then showing the error dialog
 * from the second pay screen's helper.
 */
package app.tuition.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses2;

public class PayExpenses2DialogCancelListener implements DialogInterface.OnClickListener {
    public final PayExpenses2 activity;

    public PayExpenses2DialogCancelListener(PayExpenses2 activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        PayExpenses2.getHelper(activity).showErrorDialog(activity);
    }
}
