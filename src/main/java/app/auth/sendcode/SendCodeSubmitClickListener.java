/*
 * Submits the entered confirmation code from the SendCode screen. With a network and a non-empty
 * code field, it disables the send button, shows the DialogHelper's progress, stores the field
 * text through setPhoneNumber and calls requestSendCode. SendCodeCallback later dismisses that
 * progress and re-enables the button on every outcome except success.
 */
package app.auth.sendcode;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.SendCode;
import com.drarevel.mazaya.R;

public class SendCodeSubmitClickListener implements View.OnClickListener {
    public final SendCode code;

    public SendCodeSubmitClickListener(SendCode code) {
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(code)) {
            if (SendCode.getCodeInput(code).getText().toString().isEmpty()) {
                AppUtils.showToast(code, R.string.fill_all_f,
                                   code, 0);
            } else {
                SendCode.getBtnSend(code)
                        .setClickable(false);
                SendCode.getCodeSender(code).showProgress(false);
                // SendCodeCallback reads this value back through getPhoneNumber when the reply is
                // a success.
                SendCode.setPhoneNumber(code,
                                        SendCode.getCodeInput(code).getText().toString());
                SendCode.requestSendCode(code);
            }
        } else {
            AppUtils.showToast(code, R.string.notConnect_internet,
                               code, 0);
        }

    }
}
