/*
 * Undoes the first image pick: hides its preview and cancel control, shows the upload control
 * again and empties the stored front image text.
 */
package app.payment.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class ActiveOrangeMoneyResetListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public ActiveOrangeMoneyResetListener(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActiveOrangeMoney.get_userImage1(activity).setVisibility(View.GONE);
        ActiveOrangeMoney.get_uploadImage1(activity).setVisibility(View.VISIBLE);
        // The submit listener treats an empty string as no image, so after this a new front image
        // must be picked before submitting.
        ActiveOrangeMoney.set_frontImageBase64(activity, "");
        ActiveOrangeMoney.get_cancelImage1(activity).setVisibility(View.GONE);
    }
}
