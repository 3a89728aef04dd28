/*
 * Loads and shows the agent debit and credit report for a date range. onCreate takes the from and
 * to dates from the Intent extras, and the id and token from the UserPrefs that setupToolbar
 * returns. If the network is up, it enqueues the report request with a callback that holds this
 * activity. displayReports lets outside code hand in the items, which showReports puts into a new
 * adapter and a vertical list that it makes visible; the progress layout is exposed by its getter.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CenterTransferAdapter;
import app.helpers.UserPrefs;
import transfers.model.ReportItem;
import app.network.ApiClient;
import app.seller.ui.handlers.CenterTransfersReportBackClickListener;
import app.seller.ui.handlers.CenterTransfersReportCallback;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.List;

public class CenterTransfersReport extends BaseActivity {


    public LinearLayout backButton;
    public TextView titleToolbar;
    public UserPrefs userSession;
    public RecyclerView reportsList;
    public String userToken;
    public String fromDate;
    public String toDate;
    public String userId;
    public LinearLayout progressLayout;

    public static LinearLayout getProgressLayout(CenterTransfersReport report) {
        return report.progressLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_transfer_report);
        this.progressLayout = findViewById(R.id.layoutProgress);
        this.reportsList = findViewById(R.id.recycleReports);
        titleToolbar = (TextView) findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        userSession = AppUtils.setupToolbar(this,R.string.centerTransfersReport,titleToolbar,this);
        userToken = userSession.getToken();
        userId = userSession.getUserId();

        fromDate = getIntent().getStringExtra("from");
        toDate = getIntent().getStringExtra("to");

        if (AppUtils.isNetworkAvailable(this)) {
            // The argument order here is id, from, to, token, which differs from the id-then-token
            // order of the other requests.
            ApiClient.getInstance().buildService().getAgentDebitCreditReport(userId, fromDate, toDate, userToken)
                    .enqueue(new CenterTransfersReportCallback(this));
        } else {
            // Offline, only a toast is shown, and the list keeps whatever visibility the layout
            // gives it.
            AppUtils.showToast(this, R.string.notConnect_internet,this,0);
        }

        backButton.setOnClickListener(new CenterTransfersReportBackClickListener(this));
    }

    /**
     * Takes a raw List and passes it on unchecked; showReports treats the elements as ReportItem
     * instances.
     */
    public static void displayReports(CenterTransfersReport report, List list) {
        report.showReports(list);
    }

    public final void showReports(List<ReportItem> items) {
        CenterTransferAdapter adapter = new CenterTransferAdapter(this, items);
        // A fresh adapter and a vertical, non-reversed layout manager replace any set before, so
        // repeated calls redraw the whole list.
        LinearLayoutManager m = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.reportsList.setLayoutManager(m);
        this.reportsList.setAdapter(adapter);
        this.reportsList.setVisibility(View.VISIBLE);
    }


}
