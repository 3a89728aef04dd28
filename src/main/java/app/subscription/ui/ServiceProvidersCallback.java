/*
 * Handles the provider-list response that ServiceProvidersFragment enqueues. On success it hands
 * the list to the fragment for display; on other outcomes it shows a toast or sends the user to
 * Login. It dismisses the fragment's progress dialog first on every path. The fragment enqueues
 * this call only after creating that dialog, so the getter is set when the callback runs.
 */
package app.subscription.ui;

import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import app.model.data.DataEntry;
import app.model.data.DataResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceProvidersCallback implements Callback<DataResponse> {

    private final ServiceProvidersFragment fragment;

    public ServiceProvidersCallback(ServiceProvidersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<DataResponse> call, Throwable t) {
        fragment.getProgressHelper().progressDialogBox.dismiss();
        // Failures map by throwable type to the no-connection, error or retry string. Unlike the
        // form callback, there is no button to re-enable here.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(), Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(), Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
        fragment.getProgressHelper().progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String response_text = response.body().getResponse();
            String message = response.body().getMessage();
            // The status must be exactly "Success". An empty list shows the no-provider string and
            // leaves the header hidden, while a non-empty list is passed to showProviders.
            if (response_text.equals("Success")) {
                ArrayList<DataEntry> providers = response.body().getData();
                if (providers.size() == 0) {
                    AppUtils.showToast(fragment, R.string.no_provider, fragment.getActivity(), Toast.LENGTH_SHORT);
                } else {
                    ServiceProvidersFragment.showProviders(fragment, providers);
                }
            } else if (response_text.equals("Error")) {
                // Messages are compared exactly, trailing space included; an "Error" with any
                // other message shows nothing.
                if ("Agent Not Found ".equals(message)
                        || "Invalied Secret Key , Try Again Later ".equals(message)) {
                    fragment.getSession().clearSession();
                    Intent intentLogin = new Intent(fragment.getActivity(), Login.class);
                    intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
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
