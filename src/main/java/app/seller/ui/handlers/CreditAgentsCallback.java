/*
 * Fills the CreditAgents screen's list from the agent-credit reply. The screen's progressDialog is
 * dismissed before any branch. When the response is "Done", the returned list is stored in
 * screen.AgentCenters, and a non-empty list gets a new CreditAgentAdapter attached to
 * screen.recyclerView. An empty list shows not_credit. Any other response shows the server message
 * as a long toast, and HTTP errors or empty bodies show a retry toast.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditAgents;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.adapters.CreditAgentAdapter;
import credit.agent.AgentCreditResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditAgentsCallback implements Callback<AgentCreditResponse> {
    public final CreditAgents screen;

    public CreditAgentsCallback(CreditAgents screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<AgentCreditResponse> call, Throwable t) {
        screen.progressDialog.dismiss();

        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(screen, R.string.notConnect, screen, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(screen, R.string.err_try, screen, 1);
        } else {
            AppUtils.showToast(screen, R.string.try_again, screen, 1);
        }
    }

    @Override
    public void onResponse(Call<AgentCreditResponse> call, Response<AgentCreditResponse> response) {
        screen.progressDialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            String responseStr = response.body().getResponse();
            String message = response.body().getMessage();
            if (responseStr.equals("Done")) {
                // AgentCenters is replaced even when the list is empty. In that case recyclerView
                // is left with whatever adapter it already had.
                screen.AgentCenters = response.body().getMyAgentsCredit();
                if (screen.AgentCenters.size() == 0) {
                    AppUtils.showToast(screen, R.string.not_credit, screen, 0);
                } else {
                    screen.adapter = new CreditAgentAdapter(screen, screen.AgentCenters);
                    // The layout is vertical and not reversed, so the first agent in the reply
                    // appears at the top.
                    LinearLayoutManager llm = new LinearLayoutManager(screen, LinearLayoutManager.VERTICAL, false);
                    screen.recyclerView.setLayoutManager(llm);
                    screen.recyclerView.setAdapter(screen.adapter);
                }
            } else {

                Toast.makeText(screen, message, Toast.LENGTH_LONG).show();

            }
        } else { //if response is not successfull
            AppUtils.showToast(screen, R.string.pleaseTryagain, screen, 1);

        }
    }
}
