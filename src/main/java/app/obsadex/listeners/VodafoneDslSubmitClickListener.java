package app.obsadex.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryVodafoneDsl;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

/**
 * Checks the Vodafone DSL inquiry form when the submit view is clicked, then starts the inquiry.
 * It needs a network connection, a non-empty amount and mobile number, and an amount divisible by
 * 5; any failed check shows a long toast. When every check passes, it locks the button, shows
 * progress, stores both values on the screen and asks InquiryVodafoneDsl to send the request.
 */
public class VodafoneDslSubmitClickListener implements View.OnClickListener {
    public final InquiryVodafoneDsl vodafoneDsl;

    public VodafoneDslSubmitClickListener(InquiryVodafoneDsl vodafoneDsl) {
        this.vodafoneDsl = vodafoneDsl;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(vodafoneDsl)) {
            // The empty check runs first, so the parse below never sees an empty amount.
            if (vodafoneDsl.getAmountEdit().getText().toString().isEmpty() || vodafoneDsl.getMobileNumEdit().getText().toString().isEmpty()) {
                AppUtils.showToast(vodafoneDsl, R.string.fill_all_f, vodafoneDsl, Toast.LENGTH_LONG);
            } else {
                // Amount must be a multiple of 5
                if (Integer.parseInt(vodafoneDsl.getAmountEdit().getText().toString()) % 5 != 0) {
                    // For example, "52" leaves a remainder of 2 and is rejected here, while "50"
                    // leaves 0 and goes on to the inquiry.
                    AppUtils.showToast(vodafoneDsl, R.string.enterValidAmount, vodafoneDsl, Toast.LENGTH_LONG);
                } else {
                    // The button stays locked until VodafoneDslInquiryCallback makes it clickable
                    // again.
                    vodafoneDsl.getShowResultButton().setClickable(false);
                    vodafoneDsl.getSessionStore().showProgress(false);
                    vodafoneDsl.setInquiredNumber(vodafoneDsl.getMobileNumEdit().getText().toString());
                    // The amount text is what gets stored as the account number.
                    vodafoneDsl.setAccountNumber(vodafoneDsl.getAmountEdit().getText().toString());
                    vodafoneDsl.requestInquiry();
                }
            }
        } else {
            AppUtils.showToast(vodafoneDsl, R.string.notConnect_internet, vodafoneDsl, Toast.LENGTH_LONG);
        }
    }
}
