/*
 * Handles the reply to a charge inquiry made from the ChargeCards screen; the reply is read as a
 * bill inquiry response. The progress dialog is closed first in every outcome. A "Success" status
 * copies the total, service cost, card value, commission and pay permission into the screen and
 * then calls showEvriZaDialog. An "Error" carrying the exact secret-key message clears the session
 * and restarts at Login. Any other status shows the server's message, and transport failures and
 * HTTP errors show fixed toasts.
 */
package app.payment.chargecard;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

import app.model.bill.BillInquiryResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeResponseCallback implements Callback<BillInquiryResponse> {
    public final ChargeCards chargeCards;

    public ChargeResponseCallback(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        // The dialog is dismissed before the toast on every failure, so the user is not left
        // behind a spinning dialog.
        ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(chargeCards, R.string.notConnect, chargeCards, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(chargeCards, R.string.err_try, chargeCards, 1);
        } else {
            AppUtils.showToast(chargeCards, R.string.try_again, chargeCards, 1);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
        // Non-2xx replies and empty bodies skip all status handling and get the generic retry
        // toast.
        if (response.isSuccessful() && response.body() != null) {
            BillInquiryResponse billResponse = response.body();
            String status = billResponse.getStatus();
            String message = billResponse.getMessage();
            // The status taken from the body must be exactly "Success", case included.
            if (status.equals("Success")) {
                ChargeCards.setTotalAmount(chargeCards, billResponse.getTotalAmount());
                ChargeCards.setServiceCost(chargeCards, billResponse.getServiceCost());
                ChargeCards.setCardValue(chargeCards, billResponse.getAmount());
                ChargeCards.setCommission(chargeCards, billResponse.getCommission());
                // The server says whether paying is allowed; it is saved before showEvriZaDialog,
                // which may rely on it.
                ChargeCards.setPayAllowed(chargeCards, billResponse.isPayAllowed());
                chargeCards.showEvriZaDialog();

            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                ChargeCards.getSessionHelper(chargeCards).clearSession();
                Intent intent = new Intent(chargeCards, Login.class);
                // CLEAR_TASK together with NEW_TASK empties the task before Login starts, so Back
                // cannot return to this screen after the session is cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                chargeCards.startActivity(intent);
            } else {
                Toast.makeText(chargeCards, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.showToast(chargeCards, R.string.pleaseTryagain, chargeCards, 1);
        }
    }
}
