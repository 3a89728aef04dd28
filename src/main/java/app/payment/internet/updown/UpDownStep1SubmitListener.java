/*
 * Checks the first up/down step's form and sends the request when a network is available and both
 * the governorate code and phone fields are filled; otherwise it shows a toast.
 */
package app.payment.internet.updown;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep1;
import com.drarevel.mazaya.R;

public class UpDownStep1SubmitListener implements View.OnClickListener {

    private final UpDownStep1 step;

    public UpDownStep1SubmitListener(final UpDownStep1 step) {
        this.step = step;
    }

    @Override
    public void onClick(final View view) {

        if (AppUtils.isNetworkAvailable(this.step)) {
            // isEmpty rejects only zero-length text, so a field holding only spaces counts as
            // filled.
            if (!step.governCodeInput.getText().toString().isEmpty() && !step.phoneInput.getText().toString().isEmpty()) {
                // The button is disabled and the dialog shown before the request.
                // UpDownStep1ResponseListener undoes both for a parsed reply with an unrecognised
                // state.
                step.showResultButton.setClickable(false);
                step.progressDialog.showProgress(false);

                step.governCode = step.governCodeInput.getText().toString();
                step.userPhoneInput = step.phoneInput.getText().toString();
                // Example: code 02 and phone 12345678 give 02-12345678, which is stored on the
                // screen and passed to requestStep1.
                step.inputText = step.governCode + "-" + step.userPhoneInput;

                step.requestStep1(step.inputText);
            } else {
                AppUtils.showToast(this.step, R.string.fill_all_f, this.step, 1);
            }
        } else {
            AppUtils.showToast(this.step, R.string.notConnect_internet, this.step, 1);
        }
    }
}
