/*
 * Handles the Retrofit reply to the charge enquiry for the activity it holds. On every outcome the
 * progress dialog is dismissed and the enquiry button becomes clickable again. A successful reply
 * with status Success copies the quoted amounts and the credit flag onto the activity and opens
 * the charge dialog. An Error carrying the secret-key message logs the user out to Login. Any
 * other status shows the server's own message.
 */
package app.payment.charge.listeners;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionResponseCallback implements Callback<BillInquiryResponse> {

    private final ChargeOrangeAhsnNas activity;

    public SessionResponseCallback(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        ChargeOrangeAhsnNas.getDialogHelper(activity).progressDialogBox.dismiss();
        ChargeOrangeAhsnNas.getEnquiryButton(activity).setClickable(true);
        // A SocketTimeoutException gives notConnect, a ServerError gives err_try, and any other
        // throwable gives try_again.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        else {
            if (t instanceof ServerError)
                AppUtils.showToast(activity, R.string.err_try, activity, 1);
            else
                AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        ChargeOrangeAhsnNas.getDialogHelper(activity).progressDialogBox.dismiss();
        ChargeOrangeAhsnNas.getEnquiryButton(activity).setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse billInquiryResponse = response.body();
            String m = billInquiryResponse.getStatus();
            // The message is compared exactly, trailing space included, so any other Error text is
            // shown as a toast rather than ending the session.
            String message = billInquiryResponse.getMessage();
            // getStatus must not be null here, because equals is called on it directly; statuses
            // other than Success and Error fall to the last branch.
            if (m.equals("Success")) {
                ChargeOrangeAhsnNas.setChargeAmount(activity, billInquiryResponse.getChargeAmount());
                ChargeOrangeAhsnNas.setServiceCostText(activity, billInquiryResponse.getServiceCost());
                ChargeOrangeAhsnNas.setCommissionText(activity, billInquiryResponse.getCommission());
                ChargeOrangeAhsnNas.setTotalCostText(activity, billInquiryResponse.getTotalCost());
                ChargeOrangeAhsnNas.setHasEnoughCredit(activity, billInquiryResponse.hasEnoughCredit());
                // The charge dialog is opened only after all five values have been set on the
                // activity.
                ChargeOrangeAhsnNas.showChargeDialog(activity);
            } else if (m.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // session is no longer valid: clear it and go back to login
                ChargeOrangeAhsnNas.getUserInfo(activity).clearSession();
                Intent intent = new Intent(activity, Login.class);
                // These flags start Login as the root of a cleared task, so back does not return
                // to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
