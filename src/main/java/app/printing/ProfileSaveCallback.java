/*
 * Handles the bill inquiry reply for a MarriageFragment and follows the same outcomes as
 * FormCallback. A "Success" reply stores the bill amount, service cost, commission, total cost and
 * send flag on the fragment and opens the services dialog. The exact session-key error clears the
 * session and opens login in a fresh task. Every other reply or failure makes the pay button
 * clickable again and shows a toast.
 */
package app.printing;

import android.content.Intent;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.bill.BillInquiryResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileSaveCallback implements Callback<BillInquiryResponse> {
  public final MarriageFragment activity;

  public ProfileSaveCallback (MarriageFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
    MarriageFragment.getLoadingDialog (activity).progressDialogBox.dismiss();
    if (response.isSuccessful()) {
      if (response.body() != null) {
        String responseStatus = response.body().getStatus();
        String responseMessage = response.body().getMessage();
        // The five values are stored before runServicesDialog is called.
        if (responseStatus.equals("Success")) {
          MarriageFragment.setBillAmount (activity, response.body().getBillAmount());
          MarriageFragment.setServiceCost (activity, response.body().getServiceCost());
          MarriageFragment.setCommission (activity, response.body().getCommission());
          MarriageFragment.setTotalCost (activity, response.body().getTotalCost());
          MarriageFragment.setSendAllowed (activity, response.body().isSendAllowed());
          MarriageFragment.runServicesDialog (activity);
        } else if (!responseStatus.equals("Error") || !"Invalied SecretKey ".equals(responseMessage)) {
          MarriageFragment.getPayButton (activity).setClickable(true);
          AppUtils.showToast(activity, responseMessage, 0);
        } else {
          // Session key rejected: clear the session and return to the login screen
          MarriageFragment.getSessionStore(activity).clearSession();
          Intent intent = new Intent(activity.getActivity(), Login.class);
          // Clearing the task means Back after the login screen cannot reopen this fragment.
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
          activity.startActivity(intent);
        }
      } else {
        // A successful HTTP reply with no body is reported as a connection problem.
        MarriageFragment.getPayButton(activity).setClickable(true);
        AppUtils.showToast(activity, R.string.notConnect_internet, activity.getActivity(), 0);
      }
    } else {
      MarriageFragment.getPayButton(activity).setClickable(true);
      AppUtils.showToast(activity, R.string.notConnect_internet, activity.getActivity(), 0);
    }
  }

  @Override
  public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
    // For every failure type, the dialog is dismissed and the button unlocked before the
    // cause-specific toast is shown.
    MarriageFragment.getLoadingDialog(activity).progressDialogBox.dismiss();
    MarriageFragment.getPayButton(activity).setClickable(true);
    if (t instanceof SocketTimeoutException) {
      AppUtils.showToast(activity, R.string.notConnect, activity.getActivity(), 1);
    } else if (t instanceof ApiException) {
      AppUtils.showToast(activity, R.string.err_try, activity.getActivity(), 1);
    } else {
      AppUtils.showToast(activity, R.string.try_again, activity.getActivity(), 1);
    }
  }
}
