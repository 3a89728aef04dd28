/*
 * Handles the bill-inquiry reply for BeitZakahFragment and dismisses its loading dialog on every
 * outcome. A "Success" status stores the bill amount, service cost, commission and total, sets
 * whether confirming is enabled and shows the confirm dialog. An "Error" status with the
 * secret-key message clears the session held by getPrinterConfig and restarts at Login. Every
 * other outcome makes the pay button clickable again and shows a toast.
 */
package app.donation.ui;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import app.model.bill.BillInquiryResponse;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResponseCallback implements Callback<BillInquiryResponse> {
    public final BeitZakahFragment owner;

    public PaymentResponseCallback(BeitZakahFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        BeitZakahFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
        // Unlocks the pay button, which SubmitClickListener locks before submitting, then picks
        // the toast by exception type.
        BeitZakahFragment.getPayButton(owner).setClickable(true);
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
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        BeitZakahFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {

            String token = response.body().getStatus();
            String errorMsg = response.body().getMessage();
            // The total is stored through setDonationValue. The pay button stays locked on this
            // path, so only the error paths free it.
            if (token.equals("Success")) {
                BeitZakahFragment.setBillAmount(owner, response.body().getBillAmount());
                BeitZakahFragment.setServiceCost(owner, response.body().getServiceCost());
                BeitZakahFragment.setCommission(owner, response.body().getCommission());
                BeitZakahFragment.setDonationValue(owner, response.body().getTotalAmount());
                BeitZakahFragment.setConfirmEnabled(owner, response.body().isEnabled());
                BeitZakahFragment.showConfirmDialogFor(owner);
            } else {
                // Exact match, trailing space included; with the constant on the left, a null
                // message simply fails.
                if (token.equals("Error") && "Invalied SecretKey ".equals(errorMsg)) {
                    BeitZakahFragment.getPrinterConfig(owner).clearSession();
                    Intent intent = new Intent(owner.getActivity(), Login.class);
                    // CLEAR_TASK together with NEW_TASK leaves Login as the only activity of a new
                    // task, so Back cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.startActivity(intent);
                } else {
                    BeitZakahFragment.getPayButton(owner).setClickable(true);
                    AppUtils.showToast(owner, errorMsg, Toast.LENGTH_SHORT);
                }
            }

        } else {
            // An HTTP error code or an empty body ends here.
            BeitZakahFragment.getPayButton(owner).setClickable(true);
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
