/*
 * Retrofit callback for the bill inquiry of MechanicalDivorceFragment. Both paths dismiss the
 * progress dialog first. On "Success" it stores the bill amount, service cost, commission, total
 * cost and the send-enabled flag in the fragment, then opens the send dialog. An invalid-key error
 * clears the session and opens login. Other failures re-enable the done button and show a toast.
 */
package app.printing;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.bill.BillInquiryResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileSyncCallback implements Callback<BillInquiryResponse> {

    public final MechanicalDivorceFragment owner;

    public ProfileSyncCallback(MechanicalDivorceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        MechanicalDivorceFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
        MechanicalDivorceFragment.getDoneButton(owner).setClickable(true);
        // A timeout shows notConnect, an ApiException shows err_try, and any other throwable shows
        // try_again.
        if ((t instanceof SocketTimeoutException))
            AppUtils.showToast(owner, R.string.notConnect, owner.getActivity(), Toast.LENGTH_LONG);
        else if ((t instanceof ApiException))
            AppUtils.showToast(owner, R.string.err_try, owner.getActivity(), Toast.LENGTH_LONG);
        else
            AppUtils.showToast(owner, R.string.try_again, owner.getActivity(), Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        MechanicalDivorceFragment.getLoadingHelper(owner).progressDialogBox.dismiss();

        // A non-2xx response or an empty body returns early with the no-internet message, even
        // when the server did answer.
        if ((!response.isSuccessful()) || (response.body() == null)) {
            MechanicalDivorceFragment.getDoneButton(owner).setClickable(true);
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
            return;
        }


        String s = response.body().getStatus();
        String s2 = response.body().getMessage();
        // Only the exact, case-sensitive status "Success" stores the values.
        if (s.equals("Success")) {
            MechanicalDivorceFragment.setBillAmount(owner, response.body().getBillAmount());
            MechanicalDivorceFragment.setServiceCost(owner, response.body().getServiceCost());
            MechanicalDivorceFragment.setCommission(owner, response.body().getCommission());
            MechanicalDivorceFragment.setTotalCost(owner, response.body().getTotalCost());
            // The response's send-enabled flag is kept as the fragment's print-enabled setting.
            MechanicalDivorceFragment.setPrintEnabled(owner, response.body().isSendEnabled());

            // The values are stored before this call, so the dialog it opens sees this response's
            // figures.
            MechanicalDivorceFragment.callShowSendDialog(owner);
        } else {
            // The comparison needs this literal exactly, trailing space included.
            if ((s.equals("Error")) && ("Invalied SecretKey ".equals(s2))) {

                // The session is no longer valid: clear it and go back to the login screen.
                MechanicalDivorceFragment.getSession(owner).clearSession();

                Intent i = new Intent(owner.getActivity(), Login.class);
                // The flags clear the task so Back cannot return past login.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                owner.startActivity(i);

            } else {
                MechanicalDivorceFragment.getDoneButton(owner).setClickable(true);
                // The server's message is shown as given; the done button is unlocked first so the
                // user can retry.
                AppUtils.showToast(owner, s2, Toast.LENGTH_SHORT);
            }
        }
    }
}
