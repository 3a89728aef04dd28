/*
 * Dialog button handler for the new-line screen: it cancels the dialog the click came from, then
 * shows that screen's error dialog through its dialog helper.
 */
package app.landline.callbacks;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;

public class NewLineLandCancelListener implements DialogInterface.OnClickListener {
    private final NewLineLand land;

    public NewLineLandCancelListener(NewLineLand land) {
        this.land = land;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        land.getDialogHelper().showErrorDialog(land);
    }
}
