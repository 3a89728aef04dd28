package app.payment.performa.listeners;

import android.view.View;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.mazaya.R;

/**
 * Validates the inquiry form and starts the inquiry request, guarding against double submission.
 */
public class InquirySubmitClickListener implements View.OnClickListener {
    public final PerformaInquiry inquiry;

    public InquirySubmitClickListener(PerformaInquiry activity) {
        inquiry = activity;
    }

    @Override
    public void onClick(View v) {
        // The connectivity check runs first, so an offline user sees the no-internet message even
        // when the fields are empty.
        if (AppUtils.a(inquiry)) {
            if (inquiry.getGovInput().getText().toString().isEmpty() || inquiry.getPhoneInput().getText().toString().isEmpty()) {
                AppUtils.a(inquiry, R.string.fill_all_f, inquiry, 0);
            } else {
                // The button is disabled before the request; every non-navigating outcome in
                // InquiryResponseCallback re-enables it.
                inquiry.getEnquireButton().setClickable(false);
                inquiry.setProgressDialog(new DialogHelper(inquiry));
                inquiry.getProgressDialog().showProgress(false);
                inquiry.setPhoneNumber(inquiry.getGovInput().getText().toString());
                inquiry.setGovernorate(inquiry.getPhoneInput().getText().toString());
                // Runs only after the progress dialog exists, because the callback dismisses it
                // unconditionally.
                inquiry.runInquiry();
            }
        } else {
            AppUtils.a(inquiry, R.string.notConnect_internet, inquiry, 1);
        }
    }
}
