/*
 * Validates the Orange Money activation form and starts the request. The checks run in order:
 * network, then the three text fields, then both Base64 images. The first check that fails shows a
 * toast and stops. When all pass, the button and fields are locked, progress is shown, the field
 * values are copied into the activity, and invoke_setDeviceSerial continues the flow.
 */
package app.payment.listeners;

import android.view.View;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.mazaya.R;

public class ActiveOrangeMoneySubmitListener implements View.OnClickListener{

    public final ActiveOrangeMoney activity;

    public ActiveOrangeMoneySubmitListener(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Text is tested as is, without trimming, so a field holding only spaces passes this
            // check.
            if (ActiveOrangeMoney.get_phoneField(activity).getText().toString().isEmpty() ||
                    ActiveOrangeMoney.get_nameField(activity).getText().toString().isEmpty() || ActiveOrangeMoney.get_nationalIdField(activity).getText().toString().isEmpty()) {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
            } else if (ActiveOrangeMoney.get_frontImageBase64(activity).equals("") ||ActiveOrangeMoney.get_backImageBase64(activity).equals("")) {
                AppUtils.showToast(activity, R.string.add_twoImage, activity, 0);
            } else {

                // Locking the button stops a second request while this one is pending; the
                // callback makes it clickable again on failure.
                ActiveOrangeMoney.get_activateButton(activity).setClickable(false);
                ActiveOrangeMoney.get_nameField(activity).setEnabled(false);
                ActiveOrangeMoney.get_phoneField(activity).setEnabled(false);
                ActiveOrangeMoney.get_nationalIdField(activity).setEnabled(false);
                // The callback dismisses this progress dialog on every outcome.
                ActiveOrangeMoney.get_progressHelper(activity).showProgress(false);
                ActiveOrangeMoney.setCustomerName(activity, ActiveOrangeMoney.get_phoneField(activity).getText().toString());
                ActiveOrangeMoney.setDeviceSerial(activity, ActiveOrangeMoney.get_nameField(activity).getText().toString());
                ActiveOrangeMoney.set_customerNationalId(activity, ActiveOrangeMoney.get_nationalIdField(activity).getText().toString());
                ActiveOrangeMoney.invoke_setDeviceSerial(activity);
            }
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity,0);
        }
    }
}
