/*
 * Handles the Retrofit reply for the card list and fills the ChargeCards screen with it. When the
 * reply succeeds and its status is "Success", it stores the charge type and the card list,
 * rebuilds the parallel key and value lists, and binds a new CardSelectAdapter to the screen's
 * RecyclerView in a one-column vertical grid, then hides the empty view. Failed requests and
 * unsuccessful HTTP replies only show a toast. A successful reply with any other status changes
 * nothing and shows nothing.
 */
package app.payment.chargecard;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.ServerError;
import app.adapters.CardSelectAdapter;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

import cards.response.newcard.NewCardResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardListCallback implements Callback<NewCardResponse> {
    public final ChargeCards chargeCards;

    public CardListCallback(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    /**
     * Runs when the request could not complete; only a toast is shown and the screen's lists and
     * views are not touched.
     */
    @Override
    public void onFailure(Call<NewCardResponse> call, Throwable t) {
        // Each kind of failure shows its own message; ServerError is checked after the timeout
        // case.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(chargeCards, R.string.notConnect, chargeCards, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(chargeCards, R.string.err_try, chargeCards, 1);
        } else {
            AppUtils.showToast(chargeCards, R.string.try_again, chargeCards, 1);
        }
    }

    @Override
    public void onResponse(Call<NewCardResponse> call, Response<NewCardResponse> response) {
        // An HTTP error code or an empty body goes to the else branch and its retry toast; the
        // body is fetched again on each access below rather than held in a local.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            // Only the exact, case-sensitive "Success" fills the list; any other status leaves the
            // screen as it was.
            if (status.equals("Success")) {

                ChargeCards.setChargeType(chargeCards, response.body().getType());
                ChargeCards.setCards(chargeCards, response.body().getCardList());
                // The values and keys are replaced with empty ones and refilled from the list below.
                ChargeCards.setCardValues(chargeCards, new ArrayList<>());
                ChargeCards.setCardKeys(chargeCards, new ArrayList<>());
                // Keys and values follow the list's order, so one index picks the same card in each.
                for (int i = 0; i < ChargeCards.getCardList(chargeCards).size(); i++) {
                    ChargeCards.getCardKeys(chargeCards).add(ChargeCards.getCardList(chargeCards).get(i).getKey());
                    ChargeCards.getCardValues(chargeCards).add(ChargeCards.getCardList(chargeCards).get(i).getValue());
                }
                // The adapter is built over the same list the keys and values came from, so a
                // position in the RecyclerView matches the same index in those lists.
                ChargeCards.setAdapter(chargeCards, new CardSelectAdapter(ChargeCards.getCardList(chargeCards), chargeCards));
                // A GridLayoutManager with a span count of 1 lays out one card per row; it is
                // typed as its parent LinearLayoutManager, which also has setOrientation.
                LinearLayoutManager layoutManager = new GridLayoutManager(chargeCards.getApplicationContext(), 1);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ChargeCards.getRecyclerView(chargeCards).setLayoutManager(layoutManager);
                ChargeCards.getRecyclerView(chargeCards).setAdapter(ChargeCards.getAdapter(chargeCards));
                // The empty view is hidden on every "Success" reply, even when the returned list
                // has no entries.
                ChargeCards.getEmptyView(chargeCards).setVisibility(View.GONE);
            }
        } else {
            AppUtils.showToast(chargeCards, R.string.pleaseTryagain, chargeCards, 1);
        }
    }
}
