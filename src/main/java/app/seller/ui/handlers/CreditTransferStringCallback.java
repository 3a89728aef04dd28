/*
 * Handles a plain-text reply on CreditTransfer that decides whether the transfer goes ahead.
 * "Done" calls screen.submit() and leaves submitDialog showing. "tookeen not found" clears the
 * session and opens Login. Any other text is treated as insufficient credit: a toast appears,
 * statusTransfer shows the same message and payBn is hidden. Network failures and HTTP errors
 * dismiss the dialog and make payBn clickable again.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditTransfer;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditTransferStringCallback implements Callback<String> {
    public final CreditTransfer screen;

    public CreditTransferStringCallback(CreditTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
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
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The dialog is not dismissed on this branch. CreditTransferTransformCallback
            // dismisses screen.submitDialog when its reply arrives.
            if (response.body().equals("Done")) {
                screen.submit();
            } else if (response.body().equals("tookeen not found")) {

                screen.prefs.clearSession();
                Intent i = new Intent(screen, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                screen.startActivity(i);
                screen.submitDialog.dismiss();
            } else {
                Toast.makeText(screen, R.string.no_enough_credit, Toast.LENGTH_SHORT).show();
                screen.statusTransfer.setVisibility(View.VISIBLE);
                // payBn is hidden rather than re-enabled, so the transfer cannot be retried from
                // this view after a credit refusal.
                screen.payBn.setVisibility(View.GONE);
                TextView errTxtView = screen.statusTransfer;
                AppUtils.setTextResource(screen, R.string.no_enough_credit, errTxtView);
                screen.submitDialog.dismiss();
            }
        } else {
            screen.submitDialog.dismiss();
            screen.payBn.setClickable(true);
            AppUtils.showToast(screen, R.string.pleaseTryagain, screen, 1);
        }
    }

}
