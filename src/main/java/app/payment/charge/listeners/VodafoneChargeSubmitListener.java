/*
 * Click handler that checks the network and the phone input. It then reads the product at the
 * card-type spinner position, stores its amount as the operator code and its value as the session
 * id, shows progress and calls queryOperatorInfo. Each check that fails shows a toast and sends
 * nothing.
 */
package app.payment.charge.listeners;

import android.util.Log;
import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.R;

public class VodafoneChargeSubmitListener implements View.OnClickListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeSubmitListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(View view) {

        if (AppUtils.isNetworkAvailable(vodafoneChargeScreen)) {

            // Only an empty string is rejected; a string of spaces passes.
            if (ChargeVodafoneMard.getPhoneInput(vodafoneChargeScreen).getText().toString().isEmpty()) {

                AppUtils.showToast(vodafoneChargeScreen, R.string.fill_all_f, vodafoneChargeScreen, 0);

            } else {

                // The phone number is stored before the position check, so it stays set even when
                // that check then fails.
                ChargeVodafoneMard.setPhoneNumber(vodafoneChargeScreen, ChargeVodafoneMard.getPhoneInput(vodafoneChargeScreen).getText().toString());
                int position = ChargeVodafoneMard.getCardTypeSpinner(vodafoneChargeScreen).getSelectedItemPosition();
                // getSelectedItemPosition returns -1 when nothing is selected. With 3 products,
                // positions 0 to 2 pass, and 3 or -1 show the fill-all toast and return.
                if (position < 0 || position >= ChargeVodafoneMard.getProductList(vodafoneChargeScreen).size()) {
                    AppUtils.showToast(vodafoneChargeScreen, R.string.fill_all_f, vodafoneChargeScreen, 0);
                    return;
                }
                // The operator code is taken from getAmount and the session id from getValue of
                // the same product; the spinner position must index productList, so an
                // invalid position stops here.
                ChargeVodafoneMard.setOperatorCode(vodafoneChargeScreen, (ChargeVodafoneMard.getProductList(vodafoneChargeScreen)
                        .get(position)).getAmount());
                ChargeVodafoneMard.setSessionId(vodafoneChargeScreen, (ChargeVodafoneMard.getProductList(vodafoneChargeScreen)
                        .get(position)).getValue());
                // Progress is shown before queryOperatorInfo, so it is visible while that request
                // runs.
                ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).showProgress(false);
                ChargeVodafoneMard.queryOperatorInfo(vodafoneChargeScreen);
                Log.e("** Ctype", ChargeVodafoneMard.getSessionId(vodafoneChargeScreen));
            }
        } else {
            AppUtils.showToast(vodafoneChargeScreen, R.string.notConnect_internet, vodafoneChargeScreen, 0);
        }
    }
}
