/*
 * Handles the reply to the request that loads the lines that can be bought on the BuyLines screen.
 * It copies the price, commission, end-user total, balance flag, service cost and line list into
 * that activity through its static accessors. When there are lines, it fills the card spinner with
 * each line's number and shows the request button only when the balance is payable. Every path,
 * failure included, hides the progress layout and ends in a filled form, a toast or a cleared
 * session.
 */
package app.payment.buylines.listeners;

import android.view.View;
import android.widget.Toast;

import app.adapters.CardTypeAdapter;
import billing.response.BillPaymentResponse;
import common.net.ApiException;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyLinesFetchCallback implements Callback<BillPaymentResponse> {
    /**
     * The activity whose state this callback reads and writes; every UI change goes through
     * BuyLines static accessors that take it as their first argument.
     */
    public final BuyLines buyLines;

    public BuyLinesFetchCallback(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onFailure(Call<BillPaymentResponse> call, Throwable t) {
        // The progress layout is hidden before the toast so a failed call never leaves it showing;
        // the throwable's type only chooses which message text appears.
        BuyLines.getLayoutProgress(buyLines).setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(buyLines, R.string.notConnect, buyLines, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(buyLines, R.string.err_try, buyLines, 1);
        } else {
            AppUtils.showToast(buyLines, R.string.try_again, buyLines, 1);
        }
    }

    @Override
    public void onResponse(Call<BillPaymentResponse> call, Response<BillPaymentResponse> response) {
        // A 2xx status with an empty body is handled like an HTTP error and falls through to the
        // generic retry toast at the end.
        if (response.isSuccessful() && response.body() != null) {
            BillPaymentResponse billPaymentResponse = response.body();
            String state = billPaymentResponse.getResponse();
            String message = billPaymentResponse.getMessage();
            if (state.equals("Success")) {
                BuyLines.setFirstCoastDialog(buyLines, billPaymentResponse.getPrice());
                BuyLines.setFerstPriceCoupon(buyLines, billPaymentResponse.getCommission());
                BuyLines.setThiredCoastDialog(buyLines, billPaymentResponse.getEndUserPay());
                BuyLines.setConnectedState(buyLines, billPaymentResponse.isBalancePayable());
                BuyLines.setSecondeCoastDialog(buyLines, billPaymentResponse.getServiceCost());
                BuyLines.setArrayItem(buyLines, billPaymentResponse.getData());
                // An empty list leaves nothing to choose, so the input card is hidden along with
                // the progress layout and a no-lines toast is shown.
                if (BuyLines.getArrayItem(buyLines).size() == 0) {
                    BuyLines.getCardInputs(buyLines).setVisibility(View.GONE);
                    BuyLines.getLayoutProgress(buyLines).setVisibility(View.GONE);
                    AppUtils.showToast(buyLines, R.string.noLines, buyLines, 1);
                } else {
                    // The spinner list is rebuilt in the same order as arrayItem, so spinner
                    // position i matches arrayItem index i; with three lines the spinner shows
                    // their three numbers.
                    BuyLines.setArraySpinner(buyLines, new ArrayList());
                    for (int i = 0; i < BuyLines.getArrayItem(buyLines).size(); i++) {
                        BuyLines.getArraySpinner(buyLines).add(BuyLines.getArrayItem(buyLines).get(i).getNumber());
                    }
                    BuyLines.setCardTypeAdapter(buyLines, new CardTypeAdapter(buyLines, BuyLines.getArraySpinner(buyLines)));
                    BuyLines.getSpinnerCards(buyLines).setAdapter(BuyLines.getCardTypeAdapter(buyLines));
                    BuyLines.getLayoutProgress(buyLines).setVisibility(View.GONE);
                    // connectedState was set from isBalancePayable a few steps above, so the
                    // request button reflects this response.
                    if (BuyLines.getConnectedState(buyLines)) {
                        BuyLines.getBtnReqLine(buyLines).setVisibility(View.VISIBLE);
                    } else {
                        BuyLines.getBtnReqLine(buyLines).setVisibility(View.GONE);
                    }
                }
            } else {
                // The server rejected the stored key, so the session is ended
                if (message.contains("Invalied SecretKey")) {
                    BuyLines.getLayoutProgress(buyLines).setVisibility(View.GONE);
                    BuyLines.getSessionManagerUser(buyLines).clearSession();
                } else {
                    BuyLines.getLayoutProgress(buyLines).setVisibility(View.GONE);
                    Toast.makeText(buyLines, message, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            BuyLines.getLayoutProgress(buyLines).setVisibility(View.GONE);
            AppUtils.showToast(buyLines, R.string.pleaseTryagain, buyLines, 1);
        }
    }
}
