/*
 * Retrofit callback for the offers request of the Offers activity. Both outcomes first hide its
 * progress layout. It then shows the returned offers, sends the user to Login after clearing the
 * stored session, or shows a toast. It reaches the activity's views and data only through static
 * accessors on Offers.
 */
package app.payments.offers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.offers.OffersResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.Offers.Offers;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersResponseCallback implements Callback<OffersResponse> {
    public final Offers offers;

    public OffersResponseCallback(Offers offers) {
        this.offers = offers;
    }

    @Override
    public void onFailure(Call<OffersResponse> call, Throwable t) {

        Offers.getProgressLayout(offers).setVisibility(View.GONE);
        // Timeouts, ApiException and any other failure each get their own string resource, and the
        // recycler is not made visible on this path.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(offers, R.string.notConnect, offers, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(offers, R.string.err_try, offers, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(offers, R.string.try_again, offers, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<OffersResponse> call, Response<OffersResponse> res) {

        Offers.getProgressLayout(offers).setVisibility(View.GONE);
        // The recycler is shown before the body is checked, so it becomes visible on every reply,
        // including error replies.
        Offers.getOffersRecycler(offers).setVisibility(View.VISIBLE);
        if (res.isSuccessful() && res.body() != null) {
            String response = res.body().getResponse();
            String message = res.body().getMessage();

            // Exact, case-sensitive matches on the response and message fields choose the branch.
            if (response.equals("Success")) {

                Offers.setOffers(offers, res.body().getOffers());
                Offers.showOffers(offers);
            } else if (response.equals("Error") && message.equals("Agent Not Found")) {
                // The session is cleared first so that Login starts signed out, as the root of a
                // new task.
                Offers.getAccountInfo(offers).clearSession();
                Intent intent = new Intent(offers, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                offers.startActivity(intent);

            } else
                Toast.makeText(offers, message, Toast.LENGTH_SHORT).show();

        } else {
            // Reached for non-2xx replies or an empty body.
            AppUtils.showToast(offers, R.string.pleaseTryagain, offers, Toast.LENGTH_LONG);
        }
    }

}
