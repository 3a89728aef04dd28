/*
 * Handles the payment reply for BeitZakahFragment and dismisses its loading dialog on every
 * outcome. A "Success" status stores the operation id, shows a done toast, and then either prints
 * the receipt at once or starts a paired-device search, depending on the merchant name. An "Error"
 * status with the secret-key message clears the session held by getPrinterConfig and restarts at
 * Login. Every other outcome makes the confirm button clickable again and shows a toast.
 */
package app.donation.ui;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback implements Callback<PaymentResponse> {
    public final BeitZakahFragment owner;

    public PaymentCallback(BeitZakahFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // Unlocks the confirm button, which ConfirmDialogClickListener locks, then picks the toast
        // by exception type: a timeout, a Volley ServerError, or anything else.
        BeitZakahFragment.getConfirmButton(owner).setClickable(true);
        BeitZakahFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(owner, R.string.notConnect, owner.getActivity(), Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(owner, R.string.err_try, owner.getActivity(), Toast.LENGTH_LONG);
        } else
        {
            AppUtils.showToast(owner, R.string.try_again, owner.getActivity(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        BeitZakahFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String token = response.body().getStatus();
            String errorMsg = response.body().getMessage();
            if (token.equals("Success")) {
                // On success the confirm button stays unclickable; only the error paths below and
                // onFailure unlock it.
                BeitZakahFragment.setOperationId(owner, response.body().getOperationId());
                Toast.makeText(owner.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // Both names are compared exactly. Any name other than "wireless" or "bluetooth"
                // ends after the toast with nothing printed and no search started.
                if (BeitZakahFragment.getMerchantName(owner).equals("wireless"))
                    BeitZakahFragment.printReceiptFor(owner);
                else if (BeitZakahFragment.getMerchantName(owner).equals("bluetooth"))
                    owner.searchPairedDevices();
            } else {
                // Both texts must match exactly, trailing space included; with the constant on the
                // left, a null message fails the check instead of throwing.
                if (token.equals("Error") && "Invalied SecretKey ".equals(errorMsg)) {
                    BeitZakahFragment.getPrinterConfig(owner).clearSession();
                    Intent intent = new Intent(owner.getActivity(), Login.class);
                    // CLEAR_TASK together with NEW_TASK leaves Login as the only activity of a new
                    // task, so Back cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.startActivity(intent);
                } else {
                    BeitZakahFragment.getConfirmButton(owner).setClickable(true);
                    AppUtils.showToast(owner, errorMsg, Toast.LENGTH_SHORT);

                }
            }
        } else {
            BeitZakahFragment.getConfirmButton(owner).setClickable(true);
            AppUtils.showToast(owner, R.string.pleaseTryagain, owner.getActivity(), Toast.LENGTH_LONG);
        }
    }
}
