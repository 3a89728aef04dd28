/*
 * Handles the bill inquiry reply for a BirthCertificateFragment. On a successful reply with status
 * "Success", it copies the bill amount, service cost, commission, total cost and send flag onto
 * the fragment, then opens the services dialog. An "Error" status with one exact message means the
 * session key was rejected, so the session is cleared and the login screen starts in a fresh task.
 * Every other outcome, including network failures, makes the pay button clickable again and shows
 * a toast so the user can retry.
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

public class FormCallback implements Callback<BillInquiryResponse> {
  public final BirthCertificateFragment fragment;

  public FormCallback (BirthCertificateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
    // The progress dialog is closed first, so it goes away whichever branch runs below.
    BirthCertificateFragment.getProgressHelper(fragment).progressDialogBox.dismiss();
    if (response.isSuccessful()) {
      if (response.body() != null) {
        String responseStatus = response.body().getStatus();
        String responseMessage = response.body().getMessage();
        // The status checks are exact, case-sensitive matches. A status of "success" would fall to
        // the last branch and be shown as a toast.
        if (responseStatus.equals("Success")) {
          // All five values are set on the fragment before showServiceDialogStatic runs.
          BirthCertificateFragment.setBill (fragment, response.body().getBillAmount());
          BirthCertificateFragment.setServiceCost (fragment, response.body().getServiceCost());
          BirthCertificateFragment.setCommission (fragment, response.body().getCommission());
          BirthCertificateFragment.setTotalCost (fragment, response.body().getTotalCost());
          BirthCertificateFragment.setSendEnabled (fragment, response.body().isSendAllowed());
          BirthCertificateFragment.showServiceDialogStatic(fragment);
        } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(responseMessage)) {
          // Session key rejected: clear the session and return to the login screen
          BirthCertificateFragment.getSessionPrefs (fragment).clearSession();
          Intent intent = new Intent(fragment.getActivity(), Login.class);
          // CLEAR_TASK together with NEW_TASK removes the current task's activities, so Back
          // cannot return to this fragment after logout.
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
          fragment.startActivity(intent);
        } else {
          // Unlocks the pay button that SaveFormClickListener disabled before sending the request.
          BirthCertificateFragment.getPayButton(fragment).setClickable(true);
          AppUtils.showToast(fragment, responseMessage, 0);
        }
      } else {
        // A successful HTTP reply with no body is reported as a connection problem.
        BirthCertificateFragment.getPayButton(fragment).setClickable(true);
        AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
      }
    } else {
      BirthCertificateFragment.getPayButton (fragment).setClickable(true);
      AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
    }
  }

  @Override
  public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
    BirthCertificateFragment.getProgressHelper(fragment).progressDialogBox.dismiss();
    BirthCertificateFragment.getPayButton (fragment).setClickable(true);
    // The toast depends on the cause: a socket timeout shows notConnect, an ApiException shows
    // err_try, and anything else shows try_again.
    if (t instanceof SocketTimeoutException) {
      AppUtils.showToast(fragment, R.string.notConnect, fragment.getActivity(), 1);
    } else if (t instanceof ApiException) {
      AppUtils.showToast(fragment, R.string.err_try, fragment.getActivity(), 1);
    } else {
      AppUtils.showToast(fragment, R.string.try_again, fragment.getActivity(), 1);
    }
  }
}
