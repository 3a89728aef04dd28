/*
 * Checks connectivity and the two inputs, then stores the phone number and charge value on the
 * activity and requests the charge details through callRequestCharge.
 */
package app.evriZa.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;
import com.drarevel.mazaya.R;

/**
 * Validates the input and requests the charge details when the submit button is clicked
 */
public class SubmitClickListener implements View.OnClickListener {
    public final EvriZaTotal activity;

    public SubmitClickListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(activity))
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        else {
            // Emptiness is checked before length, so an empty number gets the fill-all message
            // rather than the length one. A number of 10 or 12 characters gets the 11-character
            // message, and spaces count toward the length.
            if (EvriZaTotal.getAirTotalInput(activity).getText().toString().isEmpty()
                    ||
                    EvriZaTotal.getValueTotalInput(activity).getText().toString().isEmpty())
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 1);
            else if
            (EvriZaTotal.getAirTotalInput(activity).getText().toString().length() != 11)
                AppUtils.showToast(activity, R.string.num_11, activity, 1);
            else {
                // Progress is shown before the values are stored and the request is sent; the
                // charge value is passed as raw text, without parsing.
                EvriZaTotal.getDialogHelper(activity).showProgress(false);
                EvriZaTotal.setPhoneNumber(activity, EvriZaTotal.getAirTotalInput(activity).getText().toString());
                EvriZaTotal.setChargeValue(activity, EvriZaTotal.getValueTotalInput(activity).getText().toString());
                EvriZaTotal.callRequestCharge(activity);

            }
        }
    }
}
