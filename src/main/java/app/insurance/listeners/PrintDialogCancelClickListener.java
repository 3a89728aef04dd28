/*
 * On a press of the dialog button it is bound to, it cancels that dialog and then shows the
 * loader's error dialog; cancelling also fires any cancel listener set on the dialog.
 */
package app.insurance.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayInsurances;

public class PrintDialogCancelClickListener implements DialogInterface.OnClickListener {
    public final PayInsurances activity;

    public PrintDialogCancelClickListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        PayInsurances.getLoader(activity).showErrorDialog(activity);
    }
}
