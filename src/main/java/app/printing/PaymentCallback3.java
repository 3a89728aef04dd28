/*
 * Handles the reply to the birth certificate fragment's payment request; the progress box is
 * dismissed first on every path. On a network failure it re-enables the pay button and picks a
 * toast by exception type. A "Success" status prints by the fragment's printer type. An "Error"
 * with the exact secret-key message clears the session and returns to login, and any other reply
 * re-enables the button and shows a message.
 */
package app.printing;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;
import common.util.AppUtils;
import common.net.ApiException;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback3 implements Callback<PaymentResponse> {
    public final BirthCertificateFragment fragment;

    public PaymentCallback3(BirthCertificateFragment frg) {this.fragment =frg;}



    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable th) {
        // The pay button is made clickable again, so the user can retry after the failure.
        BirthCertificateFragment.getProgressHelper(fragment).progressDialogBox.dismiss();
        BirthCertificateFragment.getPayButton(fragment).setClickable(true);
        // A timeout shows notConnect, an ApiException shows err_try, and anything else shows
        // try_again.
        if (th instanceof SocketTimeoutException) {
            AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(), 1);
        } else if (th instanceof ApiException) {
            AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(), 1);
        } else {
            AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(), 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        BirthCertificateFragment.getProgressHelper(fragment).progressDialogBox.dismiss();
        // A null body or a non-2xx code falls to the generic retry branch below.
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().getStatus();
            String description = response.body().getMessage();
            if (result.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // "wireless" prints on the built-in printer, and "bluetooth" opens the
                // paired-device search. Any other type prints nothing, and the pay button stays
                // unclickable on this path.
                if (BirthCertificateFragment.getPrinterType(fragment).equals("wireless")) {
                    BirthCertificateFragment.printReceiptStatic(fragment);
                } else if(BirthCertificateFragment.getPrinterType(fragment).equals("bluetooth"))
                {
                    fragment.findBluetoothPrinter();
               }
            } else if (result.equals("Error") && "Invalied SecretKey ".equals(description)) {
                // Reached only when the description matches the literal exactly, including its
                // trailing space.
                BirthCertificateFragment.getSessionPrefs(fragment).clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                // The flags clear the back stack down to the login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                // For any other status, the server's own message is shown as a toast.
                BirthCertificateFragment.getPayButton(fragment).setClickable(true);
                AppUtils.showToast(fragment, description, 0);
            }
        } else {
            BirthCertificateFragment.getPayButton(fragment).setClickable(true);
            AppUtils.showToast(fragment, R.string.pleaseTryagain, fragment.getActivity(), 1);
        }
    }
}
