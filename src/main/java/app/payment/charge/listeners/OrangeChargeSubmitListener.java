package app.payment.charge.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;
import com.drarevel.mazaya.R;

public class OrangeChargeSubmitListener implements View.OnClickListener {

    public final ChargeOrangeAhsnNas orangeChargeScreen;

    public OrangeChargeSubmitListener(ChargeOrangeAhsnNas chargeScreen) {
        orangeChargeScreen = chargeScreen;
    }

    @Override
    public void onClick(View view) {

        // a_2.a with only the screen gates the whole submit; when it returns false nothing is
        // disabled or dismissed, so the user can tap again.
        if (AppUtils.isNetworkAvailable(orangeChargeScreen)) {

            // Disabling the button first blocks a second payment while this one is in flight; the
            // response callback re-enables it on every path except success and logout.
            ChargeOrangeAhsnNas.getYesButton(orangeChargeScreen).setClickable(false);
            ChargeOrangeAhsnNas.getDialogHelper(orangeChargeScreen).showProgress(false);
            ChargeOrangeAhsnNas.getConfirmDialog(orangeChargeScreen).dismiss();

            ChargeOrangeAhsnNas.requestCharge(orangeChargeScreen);
        } else {
            AppUtils.showToast(orangeChargeScreen, R.string.notConnect_internet, orangeChargeScreen, 0);
        }
    }
}
