package app.ui.home.callbacks;

import android.util.Log;

import com.drarevel.mazaya.Activities.Home2;

import app.model.auth.AppVersion;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the latest app version on the home screen. As at sign-in, only version code 4 goes on;
 * any other code shows the update dialog.
 */
public class HomeActionCallback implements Callback<AppVersion> {

    public final Home2 home;

    public HomeActionCallback(Home2 home) {
        this.home = home;
    }

    @Override
    public void onFailure(Call<AppVersion> call, Throwable t) {
        // A failed check only logs, so the agent stays on the home screen with no update prompt.
        Log.e("** version", "check failed", t);
    }

    @Override
    public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
        // A reply that fails, has no body or has a status other than "Done" skips the check, so no
        // dialog appears.
        if (response.isSuccessful() && response.body() != null && "Done".equals(response.body().getStatus())) {
            // versionCode arrives as text and is compared as a whole number with 4. Any other
            // value, higher or lower, opens the update dialog.
            if (Integer.parseInt(response.body().getVersionCode()) != 4) {
                home.showUpdateDialog();
            }
        }
    }
}
