/*
 * Undoes the second image pick: hides the cancel control and preview, shows the upload control
 * again and empties the stored back image text.
 */
package app.payment.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class ActiveOrangeMoneyToggleListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public ActiveOrangeMoneyToggleListener(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActiveOrangeMoney.get_cancelImage2(activity).setVisibility(View.GONE);
        ActiveOrangeMoney.get_uploadImage2(activity).setVisibility(View.VISIBLE);
        // With this empty, the submit listener refuses to continue until a back image is picked
        // again.
        ActiveOrangeMoney.set_backImageBase64(activity, "");
        ActiveOrangeMoney.get_userImage2(activity).setVisibility(View.GONE);
    }
}
