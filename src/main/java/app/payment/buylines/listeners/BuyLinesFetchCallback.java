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

/**
 * Loads the available lines and their pricing into the activity, filling the spinner or reporting
 * why nothing can be shown.
 */
public class BuyLinesFetchCallback implements Callback<BillPaymentResponse> {
    public final BuyLines buyLines;

    public BuyLinesFetchCallback(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onFailure(Call<BillPaymentResponse> call, Throwable t) {
        // The progress overlay is hidden on every failure path before the message is shown.
        buyLines.getProgressLayout().setVisibility(View.GONE);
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
        // A non-2xx status or an empty body falls through to the generic retry message.
        if (response.isSuccessful() && response.body() != null) {
            BillPaymentResponse billPaymentResponse = response.body();
            String state = billPaymentResponse.getResponse();
            String message = billPaymentResponse.getMessage();
            // Only the exact string "Success" counts; a null state would throw here.
            if (state.equals("Success")) {
                buyLines.setBill(billPaymentResponse.getPrice());
                buyLines.setCommission(billPaymentResponse.getCommission());
                buyLines.setTotalCost(billPaymentResponse.getEndUserPay());
                buyLines.setConnected(billPaymentResponse.isBalancePayable());
                buyLines.setServiceCost(billPaymentResponse.getServiceCost());
                buyLines.setLineItems(billPaymentResponse.getData());
                // With no lines the card is hidden and the spinner is left unset, so submitting
                // has no items to index.
                if (buyLines.getLineItems().size() == 0) {
                    buyLines.getLinesCard().setVisibility(View.GONE);
                    buyLines.getProgressLayout().setVisibility(View.GONE);
                    AppUtils.showToast(buyLines, R.string.noLines, buyLines, 1);
                } else {
                    // Spinner labels are the line numbers, in the same order as the line items,
                    // which keeps spinner positions aligned with item indexes.
                    buyLines.setLineNames(new ArrayList());
                    for (int i = 0; i < buyLines.getLineItems().size(); i++) {
                        buyLines.getLineNames().add(buyLines.getLineItems().get(i).getNumber());
                    }
                    buyLines.setAdapter(new CardTypeAdapter(buyLines, buyLines.getLineNames()));
                    buyLines.getLineSpinner().setAdapter(buyLines.getAdapter());
                    buyLines.getProgressLayout().setVisibility(View.GONE);
                    // The request button only appears when the response marks the balance as
                    // payable.
                    if (buyLines.isConnected()) {
                        buyLines.getRequestButton().setVisibility(View.VISIBLE);
                    } else {
                        buyLines.getRequestButton().setVisibility(View.GONE);
                    }
                }
            } else {
                // The server rejected the stored key, so the session is ended
                if (message.contains("Invalied SecretKey")) {
                    buyLines.getProgressLayout().setVisibility(View.GONE);
                    buyLines.getSessionManager().clearSession();
                } else {
                    buyLines.getProgressLayout().setVisibility(View.GONE);
                    Toast.makeText(buyLines, message, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            buyLines.getProgressLayout().setVisibility(View.GONE);
            AppUtils.showToast(buyLines, R.string.pleaseTryagain, buyLines, 1);
        }
    }
}
