/*
 * Retrofit callback for the list of donation service providers on the Donation2 screen. On a
 * Success status it stores the list, wraps it in a ServicesAdapter, attaches a vertical linear
 * layout manager and the adapter to the recycler, then hides the progress layout. Other statuses
 * also hide the progress layout and show the server message.
 */
package app.payment.donation.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.ServicesAdapter;
import app.model.serviceprovider.ServiceProviderList;
import common.util.AppUtils;
import com.android.volley.ServerError;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Donation2LoadCallback implements Callback<ServiceProviderList> {

    private final Donation2 activity;

    public Donation2LoadCallback(Donation2 activity) {
        this.activity = activity;
    }

    /**
     * On failure the progress layout stays visible, and the message depends on the error type: a
     * timeout, ServerError, or anything else.
     */
    @Override
    public void onFailure(Call<ServiceProviderList> call, Throwable t) {
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<ServiceProviderList> call, Response<ServiceProviderList> response) {
        // Only the body is checked, not isSuccessful. An error response, whose body Retrofit
        // leaves null, ends up here with the progress layout still shown.
        if (response.body() == null) {
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
            return;
        }
        if (response.body().getResponse().equals("Success")) {
            Donation2.setItems(activity, response.body().getList());
            // Items are set first, so getItems returns the new list that is handed to the adapter.
            Donation2.setPresenter(activity, new ServicesAdapter(Donation2.getItems(activity), activity));
            // The layout manager is attached before the adapter, and a repeated load replaces
            // both.
            Donation2.getDonationRecycler(activity).setLayoutManager(new LinearLayoutManager(activity));
            Donation2.getDonationRecycler(activity).setAdapter(Donation2.getPresenter(activity));
            Donation2.getProgressLayout(activity).setVisibility(View.GONE);
        } else {
            Donation2.getProgressLayout(activity).setVisibility(View.GONE);
            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
