/*
 * When the dialog it listens to is cancelled, it dismisses the pay screen's current loader dialog,
 * so no progress indicator is left on screen.
 */
package app.insurance.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayInsurances;

public class PrintCancelListener implements DialogInterface.OnCancelListener {
    public final PayInsurances activity;

    public PrintCancelListener(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayInsurances.getLoader(activity).progressDialogBox.dismiss();
    }
}
