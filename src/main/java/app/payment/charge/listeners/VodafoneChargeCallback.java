/*
 * Retrofit callback for the Vodafone bill inquiry that decides what the charge screen does next.
 * Both outcomes first dismiss the progress dialog and make the enquiry button clickable again. A
 * failure picks a toast by error type. A successful response with a body does one of three things:
 * it stores the quoted amounts and shows the charge dialog, or it clears the session and sends the
 * user to Login on the secret-key error, or it shows the server's result text as a toast.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.bill.BillInquiryResponse;
import common.net.ApiException;
import common.util.AppUtils;

public class VodafoneChargeCallback implements Callback<BillInquiryResponse> {


    public final ChargeVodafoneMard activity;

    public VodafoneChargeCallback(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        ChargeVodafoneMard.getDialogHelper(activity).progressDialogBox.dismiss();
        ChargeVodafoneMard.getEnquiryButton(activity).setClickable(true);

        // A timeout, an ApiException and any other throwable each get their own message resource.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        ChargeVodafoneMard.getDialogHelper(activity).progressDialogBox.dismiss();
        ChargeVodafoneMard.getEnquiryButton(activity).setClickable(true);

        // A non-2xx code and a null body both fall through to the generic try-again toast at the
        // end.
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse inquiryResponse = response.body();

            String Status = inquiryResponse.getStatus();
            String ResultText = inquiryResponse.getResultText();

            if (Status.equals("Success")) {
                // All five quoted values are stored on the activity before the charge dialog is
                // shown.
                ChargeVodafoneMard.setChargeValue(activity, inquiryResponse.getChargeValue());
                ChargeVodafoneMard.setServiceCost(activity, inquiryResponse.getServiceCost());
                ChargeVodafoneMard.setCommission(activity, inquiryResponse.getCommission());
                ChargeVodafoneMard.setTotalCost(activity, inquiryResponse.getTotalCost());
                ChargeVodafoneMard.setHasEnoughCredit(activity, inquiryResponse.getHasEnoughCredit());
                ChargeVodafoneMard.showChargeDialogFor(activity);
            } else if (Status.equals("Error") && "Invalied SecretKey ".equals(ResultText)) {
                // SecretKey Error
                ChargeVodafoneMard.getUserInfo(activity).clearSession();
                Intent intent = new Intent(activity, Login.class);
                activity.startActivity(intent);
            } else {
                // Any other status, or an Error whose text differs from the exact literal above,
                // shows ResultText as it came from the server.
                Toast.makeText(activity, ResultText, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
