package app.evriza.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

/**
 * The details button: checks the number and the value, stores them on the screen and asks the
 * user to confirm before the charge is quoted.
 */
public class EvriZaSubmitClick implements View.OnClickListener {

    private final EvriZa activity;

    public EvriZaSubmitClick(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(View view) {
        // Checked first, so a tap while offline never validates or stores input.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, 0);
            return;
        }
        String phone = EvriZa.getPhoneInput(activity).getText().toString();
        String value = EvriZa.getValueInput(activity).getText().toString();
        if (phone.isEmpty() || value.isEmpty()) {
            // 1 equals Toast.LENGTH_LONG.
            AppUtils.showToast(activity, R.string.fill_all_f, activity, 1);
        } else if (phone.length() != 11) {
            AppUtils.showToast(activity, R.string.num_11, activity, 1);
        } else {
            // Stored only after both checks pass; EvriZaConfirmClick later sends the stored value.
            EvriZa.setPhoneNumber(activity, phone);
            EvriZa.setChargeValue(activity, value);
            EvriZa.openAttentionDialog(activity);
        }
    }
}
