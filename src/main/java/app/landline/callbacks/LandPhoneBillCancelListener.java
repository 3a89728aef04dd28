/*
 * Cancel listener that closes the progress dialog held by the bill screen's dialog helper whenever
 * the dialog it watches is cancelled, such as by the back key.
 */
package app.landline.callbacks;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;

public class LandPhoneBillCancelListener implements DialogInterface.OnCancelListener {
    private final LandPhoneBill bill;

    public LandPhoneBillCancelListener(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        bill.getDialogHelper().progressDialogBox.dismiss();

    }
}
