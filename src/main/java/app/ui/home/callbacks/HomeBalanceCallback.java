/*
 * Retrofit callback for the golden-points request: a successful reply whose status is exactly
 * "Success" sets the same points text on two Home2 views. A failed call is only logged, and any
 * other reply changes nothing.
 */
package app.ui.home.callbacks;

import android.util.Log;

import com.drarevel.mazaya.Activities.Home2;

import app.model.GoldenPointsResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the agent's golden points in the home screen's balance header and drawer.
 */
public class HomeBalanceCallback implements Callback<GoldenPointsResult> {

    public final Home2 home;

    public HomeBalanceCallback(Home2 home) {
        this.home = home;
    }

    @Override
    public void onFailure(Call<GoldenPointsResult> call, Throwable t) {
        Log.e("** golden points", "request failed", t);
    }

    @Override
    public void onResponse(Call<GoldenPointsResult> call, Response<GoldenPointsResult> response) {
        // All three checks must pass. A null body, or a status such as "success" or "Failed",
        // leaves both views as they were.
        if (response.isSuccessful() && response.body() != null && "Success".equals(response.body().getStatus())) {
            home.goldenPointsText.setText(response.body().getPoints());
            home.pointsText.setText(response.body().getPoints());
        }
    }
}
