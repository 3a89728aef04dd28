package app.ui.home.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Offers.Offers;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.helpers.UserPrefs;
import common.util.AppUtils;
import credit.CreditInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the agent's account data on the home screen: shows the credit and keeps it in the
 * session, where the payment screens read it. On the first load (flageFirst 0) it also readies the
 * offers strip, which opens the offers list; a refresh (any other flag) only updates the credit.
 * A token the server no longer knows signs the agent out.
 */
public class HomeStatusCallback implements Callback<CreditInfo> {

    public final Home2 home;
    public final int flageFirst;

    public HomeStatusCallback(Home2 home, int flageFirst) {
        this.home = home;
        this.flageFirst = flageFirst;
    }

    @Override
    public void onFailure(Call<CreditInfo> call, Throwable t) {
        // The spinner is hidden first on every path, so it never stays on screen after a failure
        // or a sign-out.
        home.offerProgress.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(home, R.string.notConnect, home, 1);
        } else {
            AppUtils.showToast(home, R.string.try_again, home, 1);
        }
    }

    @Override
    public void onResponse(Call<CreditInfo> call, Response<CreditInfo> response) {
        home.offerProgress.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            CreditInfo info = response.body();
            // The status text is matched exactly as the server sends it, spelling included.
            if ("tookeen not found".equals(info.getStatus())) {
                // The session is cleared before Login starts, so Login finds no agent. The flags
                // empty the task, so Back cannot return to this screen.
                new UserPrefs(home).clearSession();
                Intent intent = new Intent(home, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                home.startActivity(intent);
                return;
            }
            String credit = String.valueOf(info.getCredit());
            home.creditText.setText(credit);
            home.creditHeaderText.setText(credit);
            UserPrefs prefs = new UserPrefs(home);
            // Mode 0 is MODE_PRIVATE. The credit goes under the session's own file and key, where
            // the payment screens read it.
            home.getSharedPreferences(prefs.prefName, 0).edit().putString(prefs.creditKey, credit).apply();
            // Only the first load wires the strip. A refresh keeps the listener set on that first
            // load.
            if (flageFirst == 0) {
                home.offerText.setText(R.string.offer);
                home.offerLayout.setVisibility(View.VISIBLE);
                home.offerLayout.setOnClickListener(v -> home.startActivity(new Intent(home, Offers.class)));
            }
        } else {
            // A non-2xx reply or an empty body shows only a toast, and the credit on screen stays
            // as it was.
            AppUtils.showToast(home, R.string.pleaseTryagain, home, 1);
        }
    }
}
