/*
 * Validates the inquiry form and starts the bill inquiry. With a network available and a non-empty
 * number it disables the details button, shows a new progress dialog and calls
 * triggerFetchDetails; InquiryResponseCallback later dismisses that dialog and re-enables the
 * button.
 */
package app.insurance.listeners;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class InquirySubmitClickListener implements View.OnClickListener {
    public final InquiryInsurances activity;

    public InquirySubmitClickListener(InquiryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // The field text is stored on the activity before the emptiness check, and it is
            // passed on later as "InsuranceNumber". Whitespace-only text counts as non-empty.
            InquiryInsurances.setRequestType(activity, InquiryInsurances.getNumberField(activity).getText().toString());

            if (InquiryInsurances.getRequestType(activity).isEmpty())
                AppUtils.showToast(activity, R.string.fill_all_f, activity, Toast.LENGTH_SHORT);
            else {
                // Disabling the button first keeps a second tap from starting a parallel inquiry.
                InquiryInsurances.getShowDetailsButton(activity).setClickable(false);
                InquiryInsurances.setLoader(activity, new DialogHelper(activity));
                InquiryInsurances.getLoader(activity).showProgress(false);

                InquiryInsurances.triggerFetchDetails(activity);
            }

        } else
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, Toast.LENGTH_SHORT);
    }
}
