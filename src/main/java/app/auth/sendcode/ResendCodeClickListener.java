/*
 * Requests a new confirmation code from the SendCode screen when a network is available. It
 * disables the resend button, replaces the screen's DialogHelper with a new one and shows that
 * helper's progress before calling SendCode.requestResendCode. Later getCodeSender calls therefore
 * return this fresh helper.
 */
package app.auth.sendcode;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.SendCode;
import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;

public class ResendCodeClickListener implements View.OnClickListener {
    public final SendCode code;

    public ResendCodeClickListener(SendCode code) {
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(code)) {
            SendCode.getBtnResend(code)
                    .setClickable(false);

            SendCode.setCodeSender(code, new DialogHelper(code));
            SendCode.getCodeSender(code).showProgress(false);
            SendCode.requestResendCode(code);
        } else {
            AppUtils.showToast(code, R.string.notConnect_internet,
                               code, 0);
        }


    }
}
