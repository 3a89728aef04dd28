/*
 * Handles the reply to the create-agent request on CreateNewCenter. The progress dialog held in
 * screen.dialogHelper is dismissed on every path. AddAgentBn is made clickable again on every
 * outcome except success, so the user can correct the form and retry. On success the user moves to
 * Home2, or to Login when typeOp is "outSystem".
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CreateNewCenter;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import credit.signup.CreateAgentResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateNewCenterCallback implements Callback<CreateAgentResponse> {

    public final CreateNewCenter screen;

    public CreateNewCenterCallback(CreateNewCenter screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<CreateAgentResponse> call, Throwable t) {

        // dialogHelper is created by CreateNewCenterSubmitClickListener just before submit(), so
        // it is set when the request starts from that listener.
        screen.dialogHelper.progressDialogBox.dismiss();
        screen.AddAgentBn.setClickable(true);

        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(screen, R.string.notConnect, screen, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(screen, R.string.err_try, screen, 1);
        } else {
            AppUtils.showToast(screen, R.string.try_again, screen, 1);
        }
    }

    @Override
    public void onResponse(Call<CreateAgentResponse> call, Response<CreateAgentResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            screen.dialogHelper.progressDialogBox.dismiss();
            String responseStr = response.body().getResponse();
            String message = response.body().getMessage();

            // getResponse() must be non-null here. Success leaves AddAgentBn unclickable while the
            // next screen opens.
            if (responseStr.equals("Success")) {
                AppUtils.showToast(screen, R.string.doneReqSuccess, screen, 0);
                Intent in;
                // typeOp "outSystem" leads to Login and anything else to Home2. The same mapping
                // is used by CreateNewCenterExitClickListener.
                if (!screen.typeOp.equals("outSystem")) {
                    in = new Intent(screen, Home2.class);
                } else {
                    in = new Intent(screen, Login.class);
                }
                screen.startActivity(in);

            } else if (responseStr.equals("Error")) {
                screen.AddAgentBn.setClickable(true);
                // The two duplicate cases are matched by exact server text and replaced with
                // localized strings. Any other error message, which must be non-null, is shown as
                // sent.
                if (message.equals("Duplicate Phone Number")) {
                    AppUtils.showToast(screen, R.string.phoneExist, screen, 0);

                } else if (message.equals("Duplicate NationalId Number")) {
                    AppUtils.showToast(screen, R.string.nationalidExist, screen, 0);

                } else {
                    Toast.makeText(screen, message, Toast.LENGTH_SHORT)
                            .show();

                }

            } else {
                // A response value that is neither "Success" nor "Error" is shown raw as a toast.
                screen.AddAgentBn.setClickable(true);
                Toast.makeText(screen, responseStr, Toast.LENGTH_SHORT)
                        .show();

            }

        } else { //if response is not successfull
            screen.dialogHelper.progressDialogBox.dismiss();

            screen.AddAgentBn.setClickable(true);

            AppUtils.showToast(screen, R.string.pleaseTryagain, screen, 1);

        }
    }
}
