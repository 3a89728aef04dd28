/*
 * Handles the agent-info reply on the CreditTransfer screen. On "Success" it stores the agent's id
 * in centerId and full name in agentName, shows the name, hides the number field and confirmBn,
 * and reveals layout_value. Any other response value clears the session and opens Login as a fresh
 * task. Network failures and HTTP errors instead dismiss the dialog and make confirmBn clickable
 * again for a retry.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditTransfer;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.agent.AgentNameResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditTransferCallback implements Callback<AgentNameResponse> {
    public final CreditTransfer screen;

    public CreditTransferCallback(CreditTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<AgentNameResponse> call, Throwable t) {
        screen.progressDialog.dismiss();
        screen.confirmBn.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(screen, R.string.notConnect, screen, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(screen, R.string.err_try, screen, 1);
        } else {
            AppUtils.showToast(screen, R.string.try_again, screen, 1);
        }
    }

    @Override
    public void onResponse(Call<AgentNameResponse> call, Response<AgentNameResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().getResponse().equals("Success")) {
                // centerId and agentName are kept on the screen for the later steps that run from
                // layout_value.
                screen.centerId = response.body().getAgentData().getId();
                screen.agentName = response.body().getAgentData().getFullName();
                screen.AgentNameTv.setText(screen.agentName);
                screen.enter.setText("الوكيل : ");

                screen.agentCenterNum.setVisibility(View.GONE);
                // confirmBn is hidden rather than re-enabled, so the lookup cannot be triggered
                // twice after it succeeds.
                screen.confirmBn.setVisibility(View.GONE);
                screen.layout_value.setVisibility(View.VISIBLE);

                screen.progressDialog.dismiss();
            } else {
                screen.progressDialog.dismiss();
                // Every 2xx reply whose response is not "Success" is treated as an ended session.
                // prefs is cleared before Login starts.
                screen.prefs.clearSession();
                Intent i = new Intent(screen, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                screen.startActivity(i);
            }
        } else {
            screen.progressDialog.dismiss();
            screen.confirmBn.setClickable(true);
            AppUtils.showToast(screen, R.string.pleaseTryagain, screen, 1);
        }
    }
}
