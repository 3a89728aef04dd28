/*
 * Cancel listener for a NewLineLand dialog: cancelling it dismisses the screen's progress dialog
 * and leaves every other form state as it is.
 */
package app.landline.callbacks;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {

    private final NewLineLand activity;

    public ProgressCancelListener(NewLineLand newLineLand) {
        this.activity = newLineLand;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        NewLineLand.getDialogHelper(activity).progressDialogBox.dismiss();
    }
}
