/*
 * Dialog button handler for the bill screen: it cancels the dialog the click came from, then shows
 * the screen's error dialog through its dialog helper.
 */
package app.landline.callbacks;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;

public class LandPhoneBillCancelDialogListener implements DialogInterface.OnClickListener {
    private final LandPhoneBill bill;

    public LandPhoneBillCancelDialogListener(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss() also runs any cancel listener set on that dialog.
        dialog.cancel();
        bill.getDialogHelper().showErrorDialog(bill);
    }
}
