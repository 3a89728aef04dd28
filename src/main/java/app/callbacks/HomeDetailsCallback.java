/*
 * Handles the user-details reply for Home2. If the status is "tookeen not found", it clears the
 * saved session through UserPrefs and opens login with a cleared task. Otherwise a non-null
 * English name is written into userNameText. Failures are only logged and non-2xx replies are
 * ignored, so the header keeps its text.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;

import app.helpers.UserPrefs;
import app.model.user.UserData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the agent's name from the user details in the home screen's drawer header. A token the
 * server no longer knows signs the agent out.
 */
public class HomeDetailsCallback implements Callback<UserData> {

    public final Home2 home;

    public HomeDetailsCallback(Home2 home) {
        this.home = home;
    }

    @Override
    public void onFailure(Call<UserData> call, Throwable t) {
        // Only logged, with no retry, and the header is left unchanged.
        Log.e("** user details", "request failed", t);
    }

    @Override
    public void onResponse(Call<UserData> call, Response<UserData> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Compared as exact text, so any other status string goes to the name branch.
            if ("tookeen not found".equals(response.body().getStatus())) {
                new UserPrefs(home).clearSession();
                Intent intent = new Intent(home, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                home.startActivity(intent);
            } else if (response.body().getNameEn() != null) {
                home.userNameText.setText(response.body().getNameEn());
            }
        }
    }
}
