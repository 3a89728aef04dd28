/*
 * Click handler that only dismisses the dialog the bill screen returns from getDialog(). It sends
 * no request and changes no other state.
 */
package app.landline.callbacks;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;

public class LandPhoneBillDismissListener implements View.OnClickListener {
    private final LandPhoneBill bill;

    public LandPhoneBillDismissListener(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        bill.getDialog().dismiss();
    }
}
