/*
 * Validates the RenewFlex phone entry and starts the service inquiry. With a network and an
 * 11-character number, it disables the enquiry button and shows a fresh progress dialog. It then
 * stores the phone and the selected card type's amount and value on the activity, and calls
 * fetchServiceInfo.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class RenewFlexSubmitClickListener implements View.OnClickListener {
    private final RenewFlex activity;

    public RenewFlexSubmitClickListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            if (RenewFlex.getPhoneInput(activity).getText().toString().isEmpty()) {
                AppUtils.showToast(activity, R.string.fill_all_f, activity, 0);
                return;
            }
            // The empty check runs first, so an empty field gets fill_all_f; any other length than
            // 11, such as 10, gets num_11.
            if (RenewFlex.getPhoneInput(activity).getText().toString().length() != 11) {
                AppUtils.showToast(activity, R.string.num_11, activity, 1);
                return;
            }
            RenewFlex.getEnquiryButton(activity).setClickable(false);

            // A new DialogHelper replaces the stored one on each submit. RenewFlexResultCallback
            // dismisses the box of whichever helper is stored when the reply comes.
            RenewFlex.setProgressHelper(activity,new DialogHelper(activity));
            RenewFlex.getProgressHelper(activity).showProgress(false);

            RenewFlex.setPhoneNumber(activity,RenewFlex.getPhoneInput(activity).getText().toString());
            // The spinner's selected item id serves as the list index. Id 3 becomes "3" and then
            // 3, so cardTypes.get(3) supplies the amount here and the value below.
            RenewFlex.setAccessToken(activity,RenewFlex.getCardTypes(activity).get(Integer.parseInt("" + RenewFlex.getCardTypeSpinner(activity).getSelectedItemId())).getAmount());
            RenewFlex.setPromoCode(activity,RenewFlex.getCardTypes(activity).get(Integer.parseInt("" + RenewFlex.getCardTypeSpinner(activity).getSelectedItemId())).getValue());

            RenewFlex.fetchServiceInfo(activity);
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet,activity, 0);
        }
    }
}
