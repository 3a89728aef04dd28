/*
 * Starts a channel inquiry when its button is clicked. The network is checked first and the number
 * field second; only when both pass does it store the field text as the channel code, show
 * progress, lock the result button and trigger the request.
 */
package app.payment.channels.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.mazaya.R;

public class InquiryClickListener implements View.OnClickListener {
    public final BeinSportInquiry inquiry;

    public InquiryClickListener(BeinSportInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(inquiry)) {
            // The text is not trimmed, so a field holding only spaces counts as filled.
            if (BeinSportInquiry.getPhoneNumInput(inquiry).getText().toString().isEmpty()) {
                AppUtils.showToast(inquiry, R.string.fill_all_f, inquiry, 0);
            } else {
                BeinSportInquiry.setChannelCode(inquiry, BeinSportInquiry.getPhoneNumInput(inquiry).getText().toString());
                BeinSportInquiry.getHelper(inquiry).showProgress(false);
                // The lock stops repeat taps while the request is pending; InquiryResponseCallback
                // turns the button back on where the user stays on this screen.
                BeinSportInquiry.getShowResultButton(inquiry).setClickable(false);
                BeinSportInquiry.triggerInquiry(inquiry);
            }
        } else {
            AppUtils.showToast(inquiry, R.string.notConnect_internet, inquiry, 0);
        }
    }
}
