/*
 * Leaves the SendCode screen for Login after blanking the center id, IP record and
 * received-message values that LoginResponseCallback stored before opening SendCode. They are
 * cleared before startActivity, so none of the pending confirmation values survive the return to
 * Login, which opens in a new, cleared task.
 */
package app.auth.sendcode;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Authorization.SendCode;

public class SendCodeBackClickListener implements View.OnClickListener {
    public final SendCode code;

    public SendCodeBackClickListener(SendCode code) {
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        SendCode.getSessionHelper(code).saveCenterId("");
        SendCode.getSessionHelper(code).saveIpRecord("");
        SendCode.getSessionHelper(code).saveReceivedMessage("");

        Intent intent = new Intent(code,
                                          Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        code.startActivity(intent);
    }
}
