/*
 * Starts a charge enquiry when the submit view is tapped. With a network and a non-empty phone
 * input, it stores the phone number and two fields of the selected item on the activity, shows a
 * progress dialog and calls requestEnquiry.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class SubmitClickListener implements View.OnClickListener {

    private final ChargeOrangeAhsnNas activity;

    public SubmitClickListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Only emptiness is checked, so input made of spaces alone still passes.
            if (ChargeOrangeAhsnNas.getPhoneInput(activity).getText().toString().isEmpty())
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
            else {
                ChargeOrangeAhsnNas.setPhoneNumber(activity,
                        ChargeOrangeAhsnNas.getPhoneInput(activity).getText().toString());
                // The spinner's selected item id is used as an index into items, so it must fall
                // within that list. For an id of 2, "" + 2 gives "2", and get(2) then supplies
                // getAmount for the service code and getValue for the request ref.
                ChargeOrangeAhsnNas.setServiceCode(activity, ChargeOrangeAhsnNas.getItems(activity)
                        .get(Integer.parseInt("" + ChargeOrangeAhsnNas.getCardTypeSpinner(activity).getSelectedItemId())).getAmount());
                ChargeOrangeAhsnNas.setRequestRef(activity, ChargeOrangeAhsnNas.getItems(activity)
                        .get(Integer.parseInt("" + ChargeOrangeAhsnNas.getCardTypeSpinner(activity).getSelectedItemId())).getValue());
                ChargeOrangeAhsnNas.getDialogHelper(activity).showProgress(false);
                ChargeOrangeAhsnNas.requestEnquiry(activity);
            }
        } else
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
    }
}
