/*
 * Handles the reply to a card payment and turns it into the list of card records that the
 * ChargeCards screen prints. On "Success" it saves the main charge code, serial and invoice id,
 * and builds a first CardDetails from them plus the amounts already on the screen. It then adds
 * one record for each successful entry in the reply's card collection, strips dashes and spaces
 * from every code and opens the print dialog. The secret-key error ends the session and returns to
 * Login. Other errors and failures show a message and make the confirm button clickable again. The
 * progress dialog is closed first in every outcome.
 */
package app.payment.chargecard;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

import cards.response.CardDetails;
import cards.response.CardOperationResponse;
import cards.response.PayCards;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrintResultCallback implements Callback<PayCards> {
    public final ChargeCards chargeCards;

    public PrintResultCallback(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onFailure(Call<PayCards> call, Throwable t) {
        ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
        // Made clickable again so the user can retry after a failed request.
        ChargeCards.getConfirmButton(chargeCards).setClickable(true);

        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(chargeCards, R.string.notConnect, chargeCards, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(chargeCards, R.string.err_try, chargeCards, 1);
        } else {
            AppUtils.showToast(chargeCards, R.string.try_again, chargeCards, 1);
        }
    }

    @Override
    public void onResponse(Call<PayCards> call, Response<PayCards> response) {
        ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            // Only the exact, case-sensitive "Success" builds records; the secret-key check comes
            // next.
            if (status.equals("Success")) {
                // This charge code is overwritten further down by itself with dashes and spaces
                // removed.
                ChargeCards.setCardNumber(chargeCards, response.body().getChargeCode());
                ChargeCards.setCardSerial(chargeCards, response.body().getCardSerial());
                // The reply's invoice id is stored as the operation number, while the first record
                // below takes its operation number from the body's operationNumber field instead.
                ChargeCards.setOperationNumber(chargeCards, response.body().getInvoiceId());
                // keep the code without dashes and spaces
                String cardSerial = "";
                // Example: "1234-5678 90" becomes "1234567890"; the string is rebuilt through
                // AppUtils.newBuilder for each kept character.
                for (int i = 0; i < ChargeCards.getCardNumber(chargeCards).length(); i++) {
                    if (ChargeCards.getCardNumber(chargeCards).charAt(i) != '-' && ChargeCards.getCardNumber(chargeCards).charAt(i) != ' ')
                        cardSerial = AppUtils.newBuilder(cardSerial)
                                .append(ChargeCards.getCardNumber(chargeCards).charAt(i))
                                .toString();
                }
                ChargeCards.setCardNumber(chargeCards, cardSerial);
                CardDetails cardDetails = new CardDetails();
                // The first entry stores the code set just above, without dashes and spaces.
                cardDetails.setChargeCode(ChargeCards.getCardNumber(chargeCards));
                cardDetails.setResponse(status);
                cardDetails.setCardSerial(ChargeCards.getCardSerial(chargeCards));
                // The amounts are stored as text by appending them to an empty string.
                cardDetails.setServiceCost(ChargeCards.getServiceCost(chargeCards) + "");
                cardDetails.setTotalAmount(ChargeCards.getTotalAmount(chargeCards) + "");
                // The operation id comes from the screen, not from this reply.
                cardDetails.setOperationId(ChargeCards.getOperationId(chargeCards));
                cardDetails.setOperationNumber(response.body().operationNumber);
                // A new list replaces any earlier one, so the handler that prints from it sees
                // only this payment's cards.
                ChargeCards.setCardDetailsList(chargeCards, new ArrayList<CardDetails>());
                ChargeCards.getCardDetailsList(chargeCards).add(cardDetails);
                ArrayList<CardOperationResponse> datalist = new ArrayList<>();


                datalist = response.body().getCardCollection();
                // Entries whose response is not exactly "Success" are skipped and never printed.
                // Each kept entry takes its own message, serial, operation number, count and
                // invoice id, but shares the service cost and total of the whole payment.
                for (int i = 0; i < datalist.size(); i++) {

                    CardDetails details = new CardDetails();
                    CardOperationResponse cardOperation = datalist.get(i);
                    if (cardOperation.getResponse().equals("Success")) {

                        details.setMessage(cardOperation.getMessage());
                        details.setResponse(cardOperation.getResponse());
                        details.setCardSerial(cardOperation.getCardSerial());
                        details.setOperationNumber(cardOperation.getOperationNumber());
                        details.setNumberOfCount(cardOperation.getNumberOfCount());
                        details.setOperationId(cardOperation.getInvoiceId());
                        details.setServiceCost(ChargeCards.getServiceCost(chargeCards) + "");
                        details.setTotalAmount(ChargeCards.getTotalAmount(chargeCards) + "");
                        String chargeCode = cardOperation.getChargeCode();
                        // keep the code without dashes and spaces
                        String cardCode = "";
                        // This strips codes the same way as for the main code, but through
                        // AppUtils.appendCharAt: "AB-12 3" gives "AB123".
                        for (int j = 0; j < chargeCode.length(); j++) {
                            if (chargeCode.charAt(j) != '-' && chargeCode.charAt(j) != ' ') {
                                cardCode = AppUtils.appendCharAt(chargeCode, j, AppUtils.newBuilder(cardCode));
                            }
                        }
                        details.setChargeCode(cardCode);

                        ChargeCards.getCardDetailsList(chargeCards).add(details);
                    }

                }


                Toast.makeText(chargeCards, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The card dialog opens only after the card details list is complete.
                chargeCards.showPrintCardDialog();
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The confirm button is not made clickable again here, because this screen is left
                // for Login with the task cleared.
                ChargeCards.getSessionHelper(chargeCards).clearSession();
                Intent intent = new Intent(chargeCards, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                chargeCards.startActivity(intent);
            } else {
                Toast.makeText(chargeCards, message, Toast.LENGTH_SHORT).show();
                // Made clickable again so the payment can be tried once more after the server
                // rejects it.
                ChargeCards.getConfirmButton(chargeCards).setClickable(true);
            }
        } else {
            AppUtils.showToast(chargeCards, R.string.pleaseTryagain, chargeCards, 1);
            // Made clickable again after a non-2xx reply or an empty body, for the same retry.
            ChargeCards.getConfirmButton(chargeCards).setClickable(true);
        }
    }
}
