/*
 * Handles the CreditTransferResult reply on CreditTransfer. submitDialog is dismissed on every
 * outcome. The outcome depends on the exact message text. "Done Transformation" shows a toast and
 * opens Home2 as a fresh task. "tookeen not found" clears the session and opens Login. Any other
 * message is shown as a toast and payBn becomes clickable again, as it also does on network
 * failures and HTTP errors.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditTransfer;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.CreditTransferResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditTransferTransformCallback
        implements Callback<CreditTransferResult> {

    public final CreditTransfer screen;

    public CreditTransferTransformCallback(CreditTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<CreditTransferResult> call, Throwable t) {
        screen.submitDialog.dismiss();
        screen.payBn.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(screen, R.string.notConnect, screen, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(screen, R.string.err_try, screen, 1);
        } else {
            AppUtils.showToast(screen, R.string.try_again, screen, 1);
        }
    }

    @Override
    public void onResponse(Call<CreditTransferResult> call, Response<CreditTransferResult> response) {
        // The dialog from CreditTransferSubmitClickListener is dismissed before branching, so no
        // path leaves it showing.
        screen.submitDialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String message = response.body().message;
            // message must be non-null because equals is called on it.
            if (message.equals("Done Transformation")) {
                Toast.makeText(screen, message, Toast.LENGTH_SHORT).show();
                Intent i = new Intent(screen, Home2.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                screen.startActivity(i);
            } else if (message.equals("tookeen not found")) {
                screen.prefs.clearSession();
                Intent i = new Intent(screen, Login.class);
                // No flags are set here, so CreditTransfer stays on the back stack beneath Login.
                screen.startActivity(i);
            } else {
                // Re-enabling payBn lets the user retry after the server message is shown.
                screen.payBn.setClickable(true);
                Toast.makeText(screen, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            screen.payBn.setClickable(true);
            AppUtils.showToast(screen, R.string.pleaseTryagain, screen, 1);
        }
    }
}
