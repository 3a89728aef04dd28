/*
 * Receives the reply to the cost request that BrokerAdsSubmitClick starts through
 * requestServiceData. Every reply first dismisses the progress dialog. On status "Success" it
 * copies the bill, costs, commission, total and send flag into the activity and opens the cost
 * dialog. On the secret-key error it clears the session and goes to login. Any other status, a
 * non-2xx reply or a failure re-enables the pay button and shows a message.
 */
package app.broker.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the cost inquiry of the advertisement form: on success it stores the costs and shows the
 * cost dialog; a rejected secret key sends the user back to the login screen.
 */
public class BrokerAdsSubmitCallback implements Callback<BillInquiryResponse> {
    public final BrokerAdvertisements activity;

    public BrokerAdsSubmitCallback(BrokerAdvertisements activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        // serviceInfo is the DialogHelper that BrokerAdsSubmitClick creates just before the
        // request.
        activity.serviceInfo.progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if ("Success".equals(status)) {
                // The values are stored on the activity before showServiceDialog is called. The
                // pay button stays locked on this path.
                activity.billText = response.body().getBill();
                activity.serviceCost = response.body().getServiceCost();
                activity.commission = response.body().getCommission();
                activity.totalCost = response.body().getTotalCost();
                activity.sendVisible = response.body().isSendEnabled();
                activity.showServiceDialog();
            } else if ("Error".equals(status) && "Invalied SecretKey ".equals(message)) {
                activity.toolbarHelper.clearSession();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                activity.payButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx status or an empty body is reported as a connection problem.
            activity.payButton.setClickable(true);
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        activity.serviceInfo.progressDialogBox.dismiss();
        activity.payButton.setClickable(true);
        // A SocketTimeoutException shows notConnect, and any other failure shows try_again.
        AppUtils.showToast(activity, t instanceof SocketTimeoutException ? R.string.notConnect : R.string.try_again,
                activity, Toast.LENGTH_LONG);
    }
}
