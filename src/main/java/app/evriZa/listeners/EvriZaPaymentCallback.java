/*
 * Handles the reply to a bill inquiry made for EvriZa. Every path first closes the progress dialog
 * and makes the details button clickable again. A "Success" body copies the amount, total, fees,
 * commission and credit flag into the activity and then opens the details dialog, whose pay button
 * leads on to EvriZaPayClickListener. An "Error" carrying the exact secret-key message clears the
 * session and opens Login, while other replies and transport failures end in a toast.
 */
package app.evriza.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.bill.BillInquiryResponse;
import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvriZaPaymentCallback implements Callback<BillInquiryResponse> {

    private final EvriZa activity;

    public EvriZaPaymentCallback(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onResponse(final Call<BillInquiryResponse> call, Response<BillInquiryResponse> res) {
        EvriZa.getDialogHelper(activity).progressDialogBox.dismiss();
        EvriZa.getDetailsButton(activity).setClickable(true);
        if(res.isSuccessful() && res.body() != null) {
            final BillInquiryResponse info = res.body();
            final String status = info.getStatus();
            final String message = info.getMessage();
            // The status is compared with equals on the instance, so a body with a null status
            // throws here.
            if (status.equals("Success")) {
                // All five values are set before openDetailsDialog runs, so anything the dialog
                // reads from the activity is already current when it opens.
                EvriZa.setChargeValue(activity, info.getAmount());
                EvriZa.setTotalCost(activity, info.getTotal());
                EvriZa.setServiceCost(activity, info.getFees());
                EvriZa.setCommission(activity, info.getCommission());
                EvriZa.setHasEnoughCredit(activity, info.getHasEnoughCredit());
                EvriZa.openDetailsDialog(activity);
            }else if (status.equals("Error") && "Invalied SecretKey ".equals(message))
            {
                // The message must match character for character, trailing space included; any
                // other error text falls through to the toast branch below with the server's
                // message.
                EvriZa.getUserInfoHelper(activity).clearSession();
                Intent refresh = new Intent(activity, Login.class);
                activity.startActivity(refresh);

            }else {
                EvriZa.getDetailsButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }else {
            // An unsuccessful HTTP code or an empty body ends here; the server's message is not
            // read, and a generic retry text is shown instead.
            EvriZa.getDetailsButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable e) {
        EvriZa.getDialogHelper(activity).progressDialogBox.dismiss();
        EvriZa.getDetailsButton(activity).setClickable(true);
        if (e instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (e instanceof ApiException) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        }else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }
}
