/*
 * Handles the reply to a payment request started from BirthCertificateFragment2, and drives that
 * fragment's loading dialog, send button and next step. Both callbacks first dismiss the loading
 * dialog. Every path that leaves the user on the form re-enables the send button so they can try
 * again. A successful payment moves on to printing, with the route chosen by the value returned
 * from getEmployeeId. A reply rejecting the secret key clears the session and sends the user back
 * to Login.
 */
package app.printing;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActionCallback implements Callback<PaymentResponse> {

    //data
    public final BirthCertificateFragment2 host;

    public ActionCallback(BirthCertificateFragment2 host) {

        //data
        this.host = host;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // The dialog is dismissed and the button unlocked before any message is chosen, so the
        // user can retry whatever kind of failure occurred.
        BirthCertificateFragment2.getLoadingIndicator(host).progressDialogBox.dismiss();
        BirthCertificateFragment2.getSendButton(host).setClickable(true);
        // Timeouts, ServerError instances and every other throwable each get their own string
        // resource; the final else catches anything the first two checks miss.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(host, R.string.notConnect, host.getActivity(), Toast.LENGTH_LONG);
        else if (t instanceof ServerError)
            AppUtils.showToast(host, R.string.err_try, host.getActivity(), Toast.LENGTH_LONG);
        else
            AppUtils.showToast(host, R.string.try_again, host.getActivity(), Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, final Response<PaymentResponse> response) {
        BirthCertificateFragment2.getLoadingIndicator(host).progressDialogBox.dismiss();
        // A non-successful HTTP status or a missing body skips all status handling and goes to the
        // generic retry message at the end.
        if (response.isSuccessful() && response.body() != null) {
            String Status = response.body().getStatus();
            String Message = response.body().getMessage();

            // equals is called on Status itself, so the body is expected to carry a non-null
            // status here.
            if (Status.equals("Success")) {
                Toast.makeText(host.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // Only the exact values "wireless" and "bluetooth" lead to printing. For any other
                // value the paid toast shows, nothing else happens, and the send button stays
                // unclickable.
                if(BirthCertificateFragment2.getEmployeeId(host).equals("wireless")) BirthCertificateFragment2.getPrintStatus(host);
                else if(BirthCertificateFragment2.getEmployeeId(host).equals("bluetooth")) host.showPairedDevices();
            }else if (Status.equals("Error") && "Invalied SecretKey ".equals(Message)){

                // The message must equal the literal exactly, including its trailing space. The
                // stored session is cleared before Login is opened, so the next screen starts
                // logged out.
                BirthCertificateFragment2.getSessionStore(host).clearSession();
                Intent intent = new Intent(host.getActivity(), Login.class);
                // CLEAR_TASK together with NEW_TASK discards the current task, so pressing back
                // after this cannot return to the fragment.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(intent);

            } else {
                // Any other status, including an Error with a different message, shows the
                // server's own text and lets the user send again.
                BirthCertificateFragment2.getSendButton(host).setClickable(true);
                AppUtils.showToast(host, Message, Toast.LENGTH_SHORT);
            }

        } else{
            BirthCertificateFragment2.getSendButton(host).setClickable(true);
            AppUtils.showToast(host, R.string.pleaseTryagain, host.getActivity(), Toast.LENGTH_LONG);
        }
    }
}
