/*
 * Handles the service-package response that SpeedFragment enqueues, the same way
 * ServiceProvidersCallback handles providers. It dismisses the progress dialog, then shows the
 * packages, shows a toast, or sends the user to Login. SpeedFragment creates the dialog before
 * enqueuing, so the getter is set here.
 */
package app.subscription.ui;

import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import service.ServicePackage;
import service.ServicePackageResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpeedCallback implements Callback<ServicePackageResponse> {
    private final SpeedFragment fragment;

    public SpeedCallback(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ServicePackageResponse> call, Throwable t) {
        fragment.getProgressHelper().progressDialogBox.dismiss();
        // Failures map by throwable type: a socket timeout shows the no-connection string, a
        // Volley ServerError shows the error string, and anything else shows the retry string.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(), Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(), Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<ServicePackageResponse> call, Response<ServicePackageResponse> response) {
        fragment.getProgressHelper().progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String response_text = response.body().getResponse();
            String message = response.body().getMessage();
            // Only an exact "Success" shows data. An empty package list shows the no-speed string
            // and leaves the title hidden.
            if (response_text.equals("Success")) {
                ArrayList<ServicePackage> providers = response.body().getData();
                if (providers.size() == 0) {
                    AppUtils.showToast(fragment, R.string.no_speed, fragment.getActivity(), Toast.LENGTH_SHORT);
                } else {
                    SpeedFragment.showSpeeds(fragment, providers);
                }
            } else if (response_text.equals("Error")) {
                // Messages are compared exactly, trailing space included; an "Error" with any
                // other message shows nothing.
                if ("Agent Not Found ".equals(message)
                        || "Invalied Secret Key , Try Again Later ".equals(message)) {
                    fragment.getSession().clearSession();
                    Intent intentLogin = new Intent(fragment.getActivity(), Login.class);
                    // The flags are listed in a different order, but the bitwise OR gives the same
                    // value, so Login opens in a cleared task as in the other callbacks.
                    intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(intentLogin);
                }
            } else {
                // Any status other than Success or Error shows the server message as it is.
                AppUtils.showToast(fragment, message, Toast.LENGTH_SHORT);
            }
        } else {
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
