/*
 * Retrofit callback for the payment request of MechanicalDivorceFragment. Both paths first dismiss
 * the fragment's progress dialog. A "Success" status shows a toast and prints the receipt on the
 * printer type the fragment reports. An invalid-key error clears the session and returns to login.
 * Every other outcome re-enables the send button and shows a message.
 */
package app.printing;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import common.util.AppUtils;
import common.net.ApiException;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResultCallback implements Callback<PaymentResponse> {

    public final MechanicalDivorceFragment owner;

    public PaymentResultCallback(MechanicalDivorceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        MechanicalDivorceFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
        MechanicalDivorceFragment.getSendButton(owner).setClickable(true);
        // Failures are sorted by type: a socket timeout shows notConnect, an ApiException shows
        // err_try, and anything else shows try_again.
        if ((t instanceof SocketTimeoutException))
            AppUtils.showToast(owner, R.string.notConnect, owner.getActivity(), Toast.LENGTH_LONG);
        else if ((t instanceof ApiException))
            AppUtils.showToast(owner, R.string.err_try, owner.getActivity(), Toast.LENGTH_LONG);
        else
            AppUtils.showToast(owner, R.string.try_again, owner.getActivity(), Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        MechanicalDivorceFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
        // A non-2xx status or an empty body both fall through to the generic retry toast at the
        // end.
        if ((response.isSuccessful()) && (response.body() != null)) {


            String s = response.body().getStatus();
            String s2 = response.body().getMessage();
            // The status comparison is case-sensitive, so only the exact text "Success" counts as
            // paid.
            if (s.equals("Success")) {

                Toast.makeText(owner.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // Print the receipt on the built-in printer or over Bluetooth.
                if ((MechanicalDivorceFragment.getPrinterType(owner).equals("wireless"))) {

                    // For a printer type other than "wireless" or "bluetooth", nothing is printed,
                    // and the send button stays locked on this success path.
                    MechanicalDivorceFragment.callPrintReceipt(owner);

                } else if ((MechanicalDivorceFragment.getPrinterType(owner).equals("bluetooth"))) {

                    // The Bluetooth path only lists paired devices here; PrinterSelectListener
                    // connects once the user picks one.
                    owner.findPairedDevices();

                }


            } else {
                // The message must equal this literal exactly, including its trailing space, or
                // the error is treated as an ordinary failure.
                if ((s.equals("Error")) && ("Invalied SecretKey ".equals(s2))) {

                    // The session is no longer valid: clear it and go back to the login screen.
                    MechanicalDivorceFragment.getSession(owner).clearSession();

                    Intent i = new Intent(owner.getActivity(), Login.class);
                    // These flags clear the existing task, so Back cannot return to the screens of
                    // the ended session.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.startActivity(i);

                } else {
                    MechanicalDivorceFragment.getSendButton(owner).setClickable(true);
                    // The server's own message is shown as the toast text.
                    AppUtils.showToast(owner, s2, Toast.LENGTH_SHORT);
                }
            }


        } else {
            MechanicalDivorceFragment.getSendButton(owner).setClickable(true);
            AppUtils.showToast(owner, R.string.pleaseTryagain, owner.getActivity(), Toast.LENGTH_LONG);

        }
    }
}
