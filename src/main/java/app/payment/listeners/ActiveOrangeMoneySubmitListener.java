package app.payment.listeners;

import android.view.View;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.mazaya.R;

/**
 * Activation submit. It requires connectivity, all three fields filled, and both images present,
 * in that order, before locking the form.
 */
public class ActiveOrangeMoneySubmitListener implements View.OnClickListener{

    public final ActiveOrangeMoney activity;

    public ActiveOrangeMoneySubmitListener(final ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            if (ActiveOrangeMoney.getPhoneField(activity).getText().toString().isEmpty() ||
                    ActiveOrangeMoney.getNameField(activity).getText().toString().isEmpty() || ActiveOrangeMoney.getNationalIdField(activity).getText().toString().isEmpty()) {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
            } else if (ActiveOrangeMoney.getFrontImageBase64(activity).equals("") ||ActiveOrangeMoney.getBackImageBase64(activity).equals("")) {
                AppUtils.showToast(activity, R.string.add_twoImage, activity, 0);
            } else {

                // The button and fields are locked so the values cannot change while the request
                // runs. ActiveOrangeMoneyCallback re-enables only the button.
                ActiveOrangeMoney.getActivateButton(activity).setClickable(false);
                ActiveOrangeMoney.getNameField(activity).setEnabled(false);
                ActiveOrangeMoney.getPhoneField(activity).setEnabled(false);
                ActiveOrangeMoney.getNationalIdField(activity).setEnabled(false);
                ActiveOrangeMoney.getProgressHelper(activity).showProgress(false);
                activity.setCustomerName(ActiveOrangeMoney.getPhoneField(activity).getText().toString());
                activity.setDeviceSerial(ActiveOrangeMoney.getNameField(activity).getText().toString());
                activity.setCustomerNationalId(ActiveOrangeMoney.getNationalIdField(activity).getText().toString());
                activity.triggerActivation();
            }
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity,0);
        }
    }
}
