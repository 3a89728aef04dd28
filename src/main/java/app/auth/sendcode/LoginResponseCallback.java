/*
 * Handles the reply to the login request from the Login screen and picks where the user goes next.
 * Every path ends loading, and failures or unusable replies show a toast chosen by the error kind.
 * A "Success" reply either saves the user and reopens Login in a fresh task when confirmation is
 * required, or saves the IP record and center id and opens SendCode when it is not. An "Error"
 * reply maps two known server messages to localized toasts and shows any other message unchanged.
 */
package app.auth.sendcode;

import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Authorization.SendCode;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.auth.LoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginResponseCallback implements Callback<LoginResponse> {
    public final Login login;

    public LoginResponseCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        Login.setLoading(login, 1);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(login, R.string.notConnect,
                               login, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(login, R.string.err_try, login,
                               1);
        } else {
            AppUtils.showToast(login, R.string.try_again, login, 1);
        }
    }

    @Override
    public void onResponse(Call<LoginResponse> call,
            Response<LoginResponse> response) {

        // An unsuccessful response or an empty body ends loading and shows a retry message.
        if (response.isSuccessful() && response.body() != null) {
            Login.setLoading(login, 1);

            LoginResponse loginResponse = response.body();
            String status = loginResponse.getStatus();
            if (status.equals("Success")) {
                // Example: Success with confirmationRequired true saves userId, centerId and token
                // and restarts Login. With false, it saves the received-message value "No",
                // ipRecord and centerId and opens SendCode.
                boolean confNeeded = loginResponse.isConfirmationRequired();
                if (confNeeded) {
                    String macAddress = loginResponse.getCenterId();
                    String userId = loginResponse.getUserId();
                    String token = loginResponse.getToken();

                    Login.getSessionHelper(login).saveUser(userId, macAddress, token,
                                                           "NoNeed");

                    Intent intent = new Intent(login,
                                                      Login.class);
                    // NEW_TASK with CLEAR_TASK removes the current Login instance and anything
                    // below it, so Back cannot return to the finished login form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    login.startActivity(intent);

                } else {
                    String ipRecord = loginResponse.getIpRecord();
                    String centerId = loginResponse.getCenterId();

                    // SendCodeBackClickListener later resets these three values to empty strings
                    // when the user leaves SendCode.
                    Login.getSessionHelper(login).saveReceivedMessage("No");
                    Login.getSessionHelper(login).saveIpRecord(ipRecord);
                    Login.getSessionHelper(login).saveCenterId(centerId);


                    Intent intent = new Intent(login,
                                                      SendCode.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    login.startActivity(intent);
                }
            } else if (status.equals("Error")) {
                Login.setLoading(login,
                                      1);
                String message = loginResponse.getErrorMessage();
                // Only the exact strings "Account Not Found" and "Suspended Account" get localized
                // long toasts. Any other text, including a difference in casing, is shown as sent,
                // in a short toast.
                if (message.equals("Account Not Found")) {
                    Toast.makeText(login, R.string.usernotfound,
                                   Toast.LENGTH_LONG).show();
                } else if (message.equals("Suspended Account")) {
                    Toast.makeText(login, R.string.user_bloked,
                                   Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(login, message,
                                   Toast.LENGTH_SHORT).show();
                }

            } else {
                // A status that is neither Success nor Error gets a generic retry toast.
                Login.setLoading(login,
                                      1);
                AppUtils.showToast(login, R.string.pleaseTryagain,
                                   login, 1);
            }


        } else {
            Login.setLoading(login, 1);
            AppUtils.showToast(login, R.string.try_again, login, 1);
        }
    }
}
