/*
 * Retrofit callback for the communication request: only a successful reply whose communication
 * data is present and non-empty is handed to Home2.saveCompanyData. A failed call is logged under
 * "** communication" and nothing is saved.
 */
package app.ui.home.callbacks;

import android.util.Log;

import com.drarevel.mazaya.Activities.Home2;

import app.info.CommunicationResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the company's contact data (customer service phone, text below the receipt) that the
 * receipts print, through Home2.saveCompanyData.
 */
public class HomeItemsCallback implements Callback<CommunicationResponse> {

    public final Home2 home;

    public HomeItemsCallback(Home2 home) {
        this.home = home;
    }

    @Override
    public void onFailure(Call<CommunicationResponse> call, Throwable t) {
        Log.e("** communication", "request failed", t);
    }

    @Override
    public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
        // A null or empty list skips saveCompanyData entirely, so it is never called with nothing
        // to save.
        if (response.isSuccessful() && response.body() != null && response.body().getCommunicationData() != null
                && !response.body().getCommunicationData().isEmpty()) {
            home.saveCompanyData(response.body().getCommunicationData());
        }
    }
}
