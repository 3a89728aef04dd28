/*
 * Retrofit callback for a DonationFragment's bill inquiry. Any failure or unsuccessful reply
 * closes the progress box, re-enables the inquire button and shows a toast. A "Success" status
 * copies the bill amounts and the send-button flag into the fragment and opens its bill dialog. An
 * "Error" status with the exact invalid-key message clears the session and moves to the login
 * screen.
 */
package app.donation.ui;

import com.android.volley.ServerError;
import android.content.Intent;
import android.util.Log;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Call back object
public class PaymentCallback2 implements Callback<BillInquiryResponse> {
    public final DonationFragment fragment;

    public PaymentCallback2(DonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The progress holder set by the click listener is dismissed first on every failure, so it
        // must still exist when the reply arrives.
        fragment.getProgressHolder().progressDialogBox.dismiss();
        // Re-enabled so the agent can retry the inquiry.
        fragment.getInquireButton().setClickable(true);
        // Timeouts, the ServerError error type and all other failures each get a different message.
        if (t instanceof SocketTimeoutException) {
            // time out error
            AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(), 1);

        } else if (t instanceof ServerError) {
            AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(), 1);

        } else {
            // error occurs
            AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(), 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        fragment.getProgressHolder().progressDialogBox.dismiss();
        // The raw response is logged at error level on every reply.
        Log.e("** Response ", response.toString());


        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String msg = response.body().getMessage();
            // Status comparison is exact and case-sensitive: "Success" opens the bill, anything
            // else goes to the branches below.
            if (status.equals("Success")) {
                fragment.setBillAmount(response.body().getBillAmount());
                fragment.setServiceCost(response.body().getServiceCost());
                fragment.setCommission(response.body().getCommission());
                fragment.setDonationAmount(response.body().getDonationAmount());
                fragment.setPhone(response.body().getPhone());
                // The reply's enabled flag decides whether the bill dialog shows its send button.
                fragment.setSendVisible(response.body().isEnabled());
                // Called only after every setter above, so the dialog reads filled values.
                fragment.showBillDialog();

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(msg)) {
                // Reached only when the message equals the literal exactly, trailing space
                // included; the session is cleared before the login screen replaces the whole
                // task.
                fragment.getSessionStore().clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);

            } else {
                // Any other status shows the server's own message and lets the agent try again.
                fragment.getInquireButton().setClickable(true);
                AppUtils.showToast(fragment, msg, 0);
            }
        } else {
            // A non-2xx reply or an empty body is reported as a connection problem.
            fragment.getInquireButton().setClickable(true);
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
        }
    }
}
