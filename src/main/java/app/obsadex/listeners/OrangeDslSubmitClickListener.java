/*
 * Checks the Orange DSL inquiry form when the submit view is clicked, then starts the inquiry. It
 * needs a network connection and three non-empty fields, otherwise it shows a toast. Before asking
 * InquiryOrangeDSL to send the request, it locks the button, shows progress and stores the number
 * and account values on the screen.
 */
package app.obsadex.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InquiryOrangeDSL;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class OrangeDslSubmitClickListener implements View.OnClickListener {
    public final InquiryOrangeDSL orangeDsl;

    public OrangeDslSubmitClickListener(InquiryOrangeDSL orangeDsl) {
        this.orangeDsl = orangeDsl;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(orangeDsl)) {
            // All three fields must hold text; whitespace counts as filled, because only isEmpty
            // is checked.
            if (orangeDsl.getAmountEdit().getText().toString().isEmpty() || orangeDsl.getGovernCodeEdit().getText().toString().isEmpty() ||
                    orangeDsl.getTelNumEdit().getText().toString().isEmpty()) {
                AppUtils.showToast(orangeDsl, R.string.fill_all_f, orangeDsl, Toast.LENGTH_SHORT);
            } else {
                // The button stays locked until OrangeDslInquiryCallback makes it clickable again.
                orangeDsl.getShowResultButton().setClickable(false);
                orangeDsl.getSessionStore().showProgress(false);
                // Govern code "02" and phone number "12345678" are stored as "02-12345678", and
                // this value is later sent as "Phone" to payment.
                orangeDsl.setInquiredNumber(orangeDsl.getGovernCodeEdit().getText().toString()
                        + "-" + orangeDsl.getTelNumEdit().getText().toString());
                // The text of the field from getAmountEdit is what gets stored as the account
                // number.
                orangeDsl.setAccountNumber(orangeDsl.getAmountEdit().getText().toString());
                orangeDsl.requestInquiry();
            }
        } else {
            AppUtils.showToast(orangeDsl, R.string.notConnect_internet, orangeDsl, Toast.LENGTH_SHORT);
        }
    }
}
