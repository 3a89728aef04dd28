/*
 * Loads the returned-reports list for a date range passed in the launching Intent. onCreate reads
 * the two dates and the stored user id and token. When the network is up, it shows a progress
 * dialog and enqueues the processes-report request with a callback that holds this activity. The
 * callback side can reach the dialog, list and adapter through the static accessors, and
 * setAdapter stores any adapter that outside code builds.
 */
package com.drarevel.mazaya.Activities.SystemService.Reports;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReturnedReportsAdapter;
import app.helpers.DialogHelper;
import app.network.ApiClient;
import app.report.listeners.ReturnedReportsResultsCallback;
import app.report.listeners.ReturnedReportsResultsHomeListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class ReturnedReportsResults extends BaseActivity {

    public String dateTo;
    public String dateFrom;
    public TextView title;
    public LinearLayout backLayout;
    public String userToken;
    public String userId;
    public RecyclerView reportsList;
    public DialogHelper loadingDialog;
    public ReturnedReportsAdapter adapter;

    public static DialogHelper getLoadingDialog(ReturnedReportsResults results) {
        return results.loadingDialog;
    }

    public static ReturnedReportsAdapter getAdapter(ReturnedReportsResults results) {
        return results.adapter;
    }

    public static RecyclerView getReportsList(ReturnedReportsResults results) {
        return results.reportsList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returned_reports);
        title = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        reportsList = findViewById(R.id.recycle_returned_reports);
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // request unchanged.
        dateTo = this.getIntent().getStringExtra("dateto_new");
        dateFrom = this.getIntent().getStringExtra("datefrom_new");
        //--------------start remember data--------------------------
        SharedPreferences pref = AppUtils.getPreferences(this,R.string.returnedReport,title, "userinfo",0);
        // Missing preferences fall back to an empty token and the id "x" rather than null.
        userToken=pref.getString("usertoken","");
        userId = this.getSharedPreferences("userinfo",0)
                .getString("userid","x");

        if (AppUtils.isNetworkAvailable(this)){
            loadingDialog = new DialogHelper(this);
            // The dialog is created before the request is enqueued, so it already exists when the
            // callback looks it up; offline it stays null.
            loadingDialog.showProgress(true);
            ApiClient.getInstance().buildService().getProcessesReport(userId,userToken,dateFrom,dateTo)
                    .enqueue(new ReturnedReportsResultsCallback(this));
        }else {
            AppUtils.showToast(this, R.string.notConnect_internet,this,0);
        }

        // This listener is attached in both branches, so the back area responds even when no
        // request was sent.
        backLayout.setOnClickListener(new ReturnedReportsResultsHomeListener(this));

    }

    public static ReturnedReportsAdapter setAdapter(ReturnedReportsResults results, ReturnedReportsAdapter adapter) {
        results.adapter = adapter;
        return adapter;
    }

}
