/*
 * Click listener for the inquiry button. It stops without a network connection or with an empty
 * number field. Otherwise it locks the button, creates and shows a fresh progress dialog, stores
 * the field's text on the screen and starts the inquiry. The response callback later dismisses
 * that dialog and unlocks the button.
 */
package app.payments.tuition.handlers;

import android.view.View;

import common.util.AppUtils;
import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;
import com.drarevel.mazaya.R;

/**
 * Validates the number field before starting the inquiry request.
 */
public class InquirySubmitClickListener implements View.OnClickListener {

    public final UniversityExpensesInquiry activity;

    public InquirySubmitClickListener(UniversityExpensesInquiry activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, R.string.internet_bills, activity, 0);
            return;
        }
        // Only an empty string is rejected; whitespace or text of any length passes.
        if (UniversityExpensesInquiry.getNationalIdField(activity).getText().toString().isEmpty()) {
            AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
            return;
        }
        // Locking before the request stops a double tap from sending two inquiries.
        UniversityExpensesInquiry.getEnquiryButton(activity).setClickable(false);
        // A new dialog is made on each click and stored on the screen, where the response callback
        // reads it back to dismiss it. It must be set before startInquiry.
        UniversityExpensesInquiry.setProgressDialog(activity, new DialogHelper(activity));
        UniversityExpensesInquiry.getProgressDialog(activity).showProgress(false);
        UniversityExpensesInquiry.setNationalId(activity,
                UniversityExpensesInquiry.getNationalIdField(activity).getText().toString());
        UniversityExpensesInquiry.startInquiry(activity);
    }
}
