/*
 * Handles the result of the add-subscription request that AddSubscriptionFragment enqueues, and
 * turns it into a toast, a navigation, or a re-enabled send button. It reaches the fragment's
 * progress dialog, send button and session through package-private getters. The fragment must
 * therefore have installed its progress helper before the call is enqueued, as SubmitClickListener
 * does. Every outcome dismisses the dialog first.
 */
package app.subscription.ui;

import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one request and holds only the fragment that started it.
 */
public class AddSubscriptionCallback implements Callback<PaymentResponse> {

    private final AddSubscriptionFragment fragment;

    public AddSubscriptionCallback(AddSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // The send button was made unclickable when the request started, so each failure path
        // makes it clickable again to allow a retry.
        fragment.getProgressHelper().progressDialogBox.dismiss();
        fragment.getSendButton().setClickable(true);

        // The throwable's type picks the message: a socket timeout shows the no-connection string,
        // a Volley ServerError shows the error string, and anything else shows the generic retry
        // string.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(), Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(), Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        fragment.getProgressHelper().progressDialogBox.dismiss();
        // A non-2xx status or an empty body falls to the final else, which re-enables the button
        // and shows the no-internet string.
        if (response.isSuccessful() && response.body() != null) {
            String response_text = response.body().getStatus();
            String message = response.body().getMessage();
            // The status must equal "Done" exactly; other values go to the Error check or to the
            // last branch, which shows the server message.
            if (response_text.equals("Done")) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.done_add_subscribe), Toast.LENGTH_SHORT).show();
                Intent home = new Intent(fragment.getActivity(), Home2.class);
                // CLEAR_TASK with NEW_TASK empties the current task so Home2 becomes its root and
                // back cannot return to this form; the send button stays unclickable on this path.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(home);
                fragment.getProgressHelper().progressDialogBox.dismiss();

            } else if (response_text.equals("Error")) {
                // Only these two exact messages force logout; any other "Error" message is shown
                // and the send button is re-enabled.
                if ("Agent Not Found".equals(message)
                        || "Invalied Secret Key , Try Again Later".equals(message)) {
                    // The session is cleared before Login is opened with the same task-clearing
                    // flags, so the form is not reachable by back.
                    fragment.getSession().clearSession();
                    Intent intent_log = new Intent(fragment.getActivity(), Login.class);
                    intent_log.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent_log);
                } else {
                    fragment.getSendButton().setClickable(true);
                    AppUtils.showToast(fragment, message, Toast.LENGTH_SHORT);
                }
            } else {
                fragment.getSendButton().setClickable(true);
                AppUtils.showToast(fragment, message, Toast.LENGTH_SHORT);
            }
        } else {
            fragment.getSendButton().setClickable(true);
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
