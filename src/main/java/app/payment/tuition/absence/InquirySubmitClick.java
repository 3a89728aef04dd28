/*
 * Checks the inquiry form on click. When the network is up and a national ID was typed, it locks
 * the button, shows a progress dialog and asks the inquiry screen to send the request.
 * InquiryCallback later dismisses that dialog and unlocks the button.
 */
package app.payment.tuition.absence;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.mazaya.R;

public class InquirySubmitClick implements View.OnClickListener {
    public InquirySubmitClick(ExhaustionAbsenceInquiry inquiry) {
        this.inquiry = inquiry;
    }

    public final ExhaustionAbsenceInquiry inquiry;

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(inquiry)) {
            // The typed text is stored on the screen before the check, so InquiryCallback can
            // later pass this value on to the payment screen.
            ExhaustionAbsenceInquiry.setNationalId(inquiry, ExhaustionAbsenceInquiry.getNationalIdInput(inquiry).getText().toString());
            // Only the empty string is rejected; input made only of spaces passes.
            if ((ExhaustionAbsenceInquiry.getNationalId(inquiry).isEmpty())) {
                AppUtils.showToast(inquiry, R.string.fill_all_f, inquiry, Toast.LENGTH_SHORT);
            } else {
                ExhaustionAbsenceInquiry.getInquiryButton(inquiry).setClickable(false);
                // A new DialogHelper is made for each submission and stored on the screen, because
                // the callback dismisses the progress dialog through the stored one.
                ExhaustionAbsenceInquiry.setDialogHelper(inquiry, new DialogHelper(inquiry));
                ExhaustionAbsenceInquiry.getDialogHelper(inquiry).showProgress(false);
                inquiry.sendInquiry();
            }

        } else {
            AppUtils.showToast(inquiry, R.string.notConnect_internet, inquiry, Toast.LENGTH_SHORT);
        }
    }
}
