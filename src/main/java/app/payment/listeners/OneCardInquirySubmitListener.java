/*
 * Validates the One Card inquiry form and starts the inquiry. The phone and number text are copied
 * into the activity, and both must be non-empty. A fresh loading dialog is then shown, the inquiry
 * button is locked, and the amount spinner is mapped to a card amount before triggerInquiry. The
 * callback dismisses that dialog and unlocks the button on failure.
 */
package app.payment.listeners;

import android.view.View;

import common.util.AppUtils;
import app.helpers.DialogHelper;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.mazaya.R;

public class OneCardInquirySubmitListener implements View.OnClickListener {
    public final OneCardInquiry activity;

    public OneCardInquirySubmitListener(final OneCardInquiry activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // The copies are stored before validation, so the activity holds the latest text even
            // when the check fails.
            OneCardInquiry.setPhoneText(activity, OneCardInquiry.getPhoneEditText(activity).getText().toString());
            OneCardInquiry.setNumberText(activity, OneCardInquiry.getNumEditText(activity).getText().toString());
            if (!activity.numberText.isEmpty() && !activity.phoneText.isEmpty()) {
                // A new helper is made on each submit, and the callback dismisses whichever one
                // getLoadingHelper returns.
                activity.setLoadingHelper(new DialogHelper(activity));
                activity.getLoadingHelper().showProgress(false);
                activity.inquiryButton.setClickable(false);
                // The item id is turned into text and parsed back to an int. If the adapter's ids
                // equal positions, the third item gives id 2, which maps to "550".
                String selectedAmount = activity.amountSpinner.getSelectedItemId() + "";
                int selectedNumber = Integer.parseInt(selectedAmount);
                // spinner position maps to a fixed card amount
                if (selectedNumber == 0) {
                    activity.setCardAmount("90");
                } else if (selectedNumber == 1) {
                    activity.setCardAmount("175");
                } else if (selectedNumber == 2) {
                    activity.setCardAmount("550");
                } else if (selectedNumber == 3) {
                    activity.setCardAmount("875");
                } else if (selectedNumber == 4) {
                    activity.setCardAmount("1200");
                }
                // An id outside 0 to 4 sets nothing, so the card amount from a previous submit, if
                // any, is sent.
                activity.triggerInquiry();
            } else {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
            }
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
