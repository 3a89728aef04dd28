/*
 * Shows the credit of the user's agents. onCreate reads the token and user id from the "userinfo"
 * preferences. When the network is available it shows a spinner progress dialog and enqueues
 * getAgentCredit, whose CreditAgentsCallback receives this activity and its public list, adapter
 * and dialog fields. Without a connection only a toast appears and no request is made.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.seller.ui.handlers.CreditAgentsCallback;
import app.seller.ui.handlers.CreditAgentsHomeClickListener;
import app.adapters.CreditAgentAdapter;
import app.network.ApiClient;
import credit.agent.AgentCenter;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class CreditAgents extends BaseActivity {

    public TextView titleToolbar;
    public String userToken, userId;
    public LinearLayout backll;

    //credit agents list
    public ArrayList<AgentCenter> AgentCenters;
    public CreditAgentAdapter adapter;
    public RecyclerView recyclerView;

    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_agents);

        titleToolbar = findViewById(R.id.titleToolbar);
        backll = findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_credit_agent);

        // AppUtils.getPreferences receives the title resource and toolbar view along with the
        // preferences name and mode.
        SharedPreferences sharedPreferences = AppUtils.getPreferences(this, R.string.credit_agent, titleToolbar, "userinfo", MODE_PRIVATE);
        userToken = sharedPreferences.getString("usertoken", "");

        SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Falls back to "x" when no user id is stored.
        userId = sp.getString("userid", "x");
        if (AppUtils.isNetworkAvailable(this)) {
            // The dialog is created only on the connected path, so progressDialog stays null when
            // offline.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            ApiClient.getInstance().buildService()
                    .getAgentCredit(userId, userToken).enqueue(new CreditAgentsCallback(CreditAgents.this));
        } else {
            AppUtils.showToast(CreditAgents.this, R.string.notConnect_internet, CreditAgents.this, 0);
        }

        // The back listener is attached whether or not the request was sent.
        backll.setOnClickListener(new CreditAgentsHomeClickListener(this));

    }
}
