/*
 * Handles the server reply to a charge-card purchase for the ChargeCards screen, reading and
 * writing that screen's state through its static accessors. Both callbacks first dismiss the
 * presenter's progress dialog. Failures and non-success replies make the confirm button clickable
 * again, while a success or an expired-key reply leaves it disabled. On success it rebuilds the
 * screen's card details list from the main charge code plus each successful entry in the card
 * collection, then shows a toast and opens the print dialog. An "Error" reply carrying the exact
 * key message clears the session and restarts at Login.
 */
package app.payment.chargecard;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;

import cards.response.CardDetails;
import cards.response.CardOperationResponse;
import cards.response.PayCards;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeCardCallback implements Callback<PayCards> {

    private final ChargeCards chargeCards;

    public ChargeCardCallback(ChargeCards cards) {
        this.chargeCards = cards;
    }

    @Override
    public void onFailure(Call<PayCards> call, Throwable t) {
        // Failure kinds map to messages in a fixed order: a socket timeout, then an ApiException,
        // then any other throwable. The instanceof checks run top to bottom, so the first match
        // wins.
        ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
        ChargeCards.getConfirmButton(chargeCards).setClickable(true);
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(chargeCards, R.string.notConnect, chargeCards, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(chargeCards, R.string.err_try, chargeCards, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(chargeCards, R.string.try_again, chargeCards, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PayCards> call, Response<PayCards> response) {
                ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
        // A non-2xx status and an empty body both fall through to the generic retry toast in the
        // outer else.
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().getResponse();
            String errMsg = response.body().getMessage();
            // The response field is compared case-sensitively against "Success" and "Error". Any
            // other value, including a differently cased one, takes the last branch and shows the
            // server message.
            if (result.equals("Success")) {
                // A fresh list replaces the previous one, so details from an earlier purchase are
                // not carried into this receipt.
                ChargeCards.setCardDetailsList(chargeCards,new ArrayList<>());
                ChargeCards.setCardNumber(chargeCards,response.body().getChargeCode());
                ChargeCards.setCardSerial(chargeCards,response.body().getCardSerial());
                ChargeCards.setOperationNumber(chargeCards,response.body().getInvoiceId());
                // Strips dashes and spaces from the charge code, so "1234-5678 90" becomes
                // "1234567890". The cleaned code is written back, so later reads of the card
                // number see it without separators.
                String num = "";
                for (int i = 0; i < ChargeCards.getCardNumber(chargeCards).length(); i++)
                    if (ChargeCards.getCardNumber(chargeCards).charAt(i) != '-' && ChargeCards.getCardNumber(chargeCards).charAt(i) != ' ')
                        num += ChargeCards.getCardNumber(chargeCards).charAt(i);
                ChargeCards.setCardNumber(chargeCards,num);
                // The first entry describes the main card. Cost and total are turned into strings
                // by concatenation with an empty string, so they are stored as their printed form.
                CardDetails cardDetails = new CardDetails();
                cardDetails.setChargeCode(ChargeCards.getCardNumber(chargeCards));
                cardDetails.setResponse(result);
                cardDetails.setCardSerial(ChargeCards.getCardSerial(chargeCards));
                cardDetails.setServiceCost(ChargeCards.getServiceCost(chargeCards) + "");
                cardDetails.setTotalAmount(ChargeCards.getTotalAmount(chargeCards) + "");
                cardDetails.setOperationId(ChargeCards.getOperationId(chargeCards));
                cardDetails.setOperationNumber(response.body().operationNumber);
                ChargeCards.getCardDetailsList(chargeCards).add(cardDetails);

                List<CardOperationResponse> cardOperationResponsesList = new ArrayList<CardOperationResponse>();
                cardOperationResponsesList = ((PayCards)response.body()).getCardCollection();
                // Extra cards are appended only when their own response is "Success", and failed
                // entries are dropped. The list therefore holds one entry plus one per successful
                // collection entry. Each keeps its own serial, invoice id and count but shares the
                // screen's cost and total.
                for (int i = 0; i < cardOperationResponsesList.size(); i++) {
                    cardDetails = new CardDetails();
                    CardOperationResponse cardOperationResponse = cardOperationResponsesList.get(i);
                    if (cardOperationResponse.getResponse().equals("Success")) {
                        cardDetails.setMessage(cardOperationResponse.getMessage());
                        cardDetails.setResponse(cardOperationResponse.getResponse());
                        cardDetails.setCardSerial(cardOperationResponse.getCardSerial());
                        cardDetails.setOperationNumber(cardOperationResponse.getOperationNumber());
                        cardDetails.setNumberOfCount(cardOperationResponse.getNumberOfCount());
                        cardDetails.setOperationId(cardOperationResponse.getInvoiceId());
                        cardDetails.setServiceCost(ChargeCards.getServiceCost(chargeCards) + "");
                        cardDetails.setTotalAmount(ChargeCards.getTotalAmount(chargeCards) + "");

                        String cardNumber = cardOperationResponse.getChargeCode();
                        String newCardNumber = "";
                        // Same separator stripping as the main code, applied to each entry's own
                        // charge code.
                        for (int j = 0; j < cardNumber.length(); j++)
                            if (cardNumber.charAt(j) != '-' && cardNumber.charAt(j) != ' ')
                                newCardNumber += cardNumber.charAt(j);

                        cardDetails.setChargeCode(newCardNumber);
                        ChargeCards.getCardDetailsList(chargeCards).add(cardDetails);
                    }
                }

                Toast.makeText(chargeCards, R.string.paiddone, Toast.LENGTH_LONG).show();
                chargeCards.showPrintCardDialog();

            } else if (result.equals("Error") && "Invalied SecretKey ".equals(errMsg)) {
                // The message must equal "Invalied SecretKey " exactly, trailing space included.
                // The flags clear the whole task, so Back cannot return to the payment screen once
                // the session is cleared.
                ChargeCards.getSessionHelper(chargeCards).clearSession();
                Intent intent = new Intent(chargeCards, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                chargeCards.startActivity(intent);
            } else {
                // The server-supplied message is shown as is, and the button is re-enabled for
                // another attempt.
                Toast.makeText(chargeCards, errMsg, Toast.LENGTH_SHORT).show();
                ChargeCards.getConfirmButton(chargeCards).setClickable(true);
            }
        } else {
            AppUtils.showToast(chargeCards, R.string.pleaseTryagain, chargeCards, Toast.LENGTH_LONG);
            ChargeCards.getConfirmButton(chargeCards).setClickable(true);
        }
    }
}
