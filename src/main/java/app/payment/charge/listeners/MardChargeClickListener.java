/*
 * Validates the ChargeEtisalatMard form and starts the inquiry. It needs a network, a non-empty
 * phone number and a selected card. It then copies the phone and the chosen card's amount and
 * value into the activity, shows the progress dialog and calls sendInquiryRequest.
 */
package app.payment.charge.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class MardChargeClickListener implements View.OnClickListener {

    private final ChargeEtisalatMard activity;

    public MardChargeClickListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            if (ChargeEtisalatMard.getPhoneInput(activity).getText().toString().isEmpty()) {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
                return;
            }
            // INVALID_ROW_ID means the spinner has no selection, which gets the same fill-all
            // toast as an empty phone.
            if (ChargeEtisalatMard.getCardSpinner(activity).getSelectedItemId() == AdapterView.INVALID_ROW_ID) {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
                return;
            }
            ChargeEtisalatMard.setPhoneNumber(activity,ChargeEtisalatMard.getPhoneInput(activity).getText().toString());
            // The selected item id is used directly as the index into the cards list, so ids must
            // equal list positions. For id 2, "" + 2 gives "2", parseInt gives 2, and cards.get(2)
            // supplies the amount here and the value below.
            ChargeEtisalatMard.setProviderCode(activity,ChargeEtisalatMard.getCards(activity).get(Integer.parseInt("" + ChargeEtisalatMard.getCardSpinner(activity).getSelectedItemId())).getAmount());
            ChargeEtisalatMard.setReferenceId(activity,ChargeEtisalatMard.getCards(activity).get(Integer.parseInt("" + ChargeEtisalatMard.getCardSpinner(activity).getSelectedItemId())).getValue());

            ChargeEtisalatMard.getLoadingHelper(activity).showProgress(false);
            // The phone, provider code and reference id are all stored before the inquiry is sent.
            ChargeEtisalatMard.sendInquiryRequest(activity);
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
        }
    }
}
