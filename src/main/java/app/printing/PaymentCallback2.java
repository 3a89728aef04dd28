/*
 * Handles the payment reply for a MarriageFragment. On "Success" it shows a paid toast and then
 * picks the receipt path from the fragment's device model: "wireless" prints at once, "bluetooth"
 * lists the paired devices, and any other model prints nothing. The exact session-key error clears
 * the session and restarts at login. All other replies and failures make the send button clickable
 * again, undoing ActivateClickListener's lock, and show a toast.
 */
package app.printing;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import common.net.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback2 implements Callback<PaymentResponse> {
  public final MarriageFragment activity;

  public PaymentCallback2 (MarriageFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
    // The loading dialog is dismissed before branching, so no outcome leaves it on screen.
    MarriageFragment.getLoadingDialog (activity).progressDialogBox.dismiss();
    if (response.isSuccessful()) {
      if (response.body() != null) {
        String responseStatus = response.body().getStatus();
        String responseMessage = response.body().getMessage();

        if (responseStatus.equals("Success")) {
          Toast.makeText(activity.getActivity(), R.string.paiddone, 1).show();
          // Device models are compared as exact strings. A value such as "Bluetooth" matches
          // neither branch, so no receipt is printed.
          if (MarriageFragment.getDeviceModel (activity).equals("wireless")) {
            MarriageFragment.runPrintReceipt (activity);
          } else if (MarriageFragment.getDeviceModel (activity).equals("bluetooth")) {
            activity.showPairedDevices();
          }
        } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(responseMessage)) {
          // Session key rejected: clear the session and return to the login screen
          MarriageFragment.getSessionStore(activity).clearSession();
          Intent intent = new Intent(activity.getActivity(), Login.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
          activity.startActivity(intent);
        } else {
          MarriageFragment.getSendButton (activity).setClickable(true);
          AppUtils.showToast(activity, responseMessage, 0);
        }
      } else {
        // An empty body on a successful HTTP reply is handled like a server error, and the user is
        // asked to try again.
        MarriageFragment.getSendButton(activity).setClickable(true);
        AppUtils.showToast(activity, R.string.pleaseTryagain, activity.getActivity(), 1);
      }
    } else {
      MarriageFragment.getSendButton(activity).setClickable(true);
      AppUtils.showToast(activity, R.string.pleaseTryagain, activity.getActivity(), 1);
    }
  }

  @Override
  public void onFailure(Call<PaymentResponse> call, Throwable t) {
    MarriageFragment.getLoadingDialog(activity).progressDialogBox.dismiss();
    // The button is unlocked before the message is chosen, so every failure leaves the form
    // usable.
    MarriageFragment.getSendButton (activity).setClickable(true);
    if (t instanceof SocketTimeoutException) {
      AppUtils.showToast(activity, R.string.notConnect, activity.getActivity(), 1);
    } else if (t instanceof ApiException) {
      AppUtils.showToast(activity, R.string.err_try, activity.getActivity(), 1);
    } else {
      AppUtils.showToast(activity, R.string.try_again, activity.getActivity(), 1);
    }
  }
}
