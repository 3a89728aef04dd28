/*
 * Lists the services of one payment category and opens the inquiry screen for the one picked.
 * onCreate reads the session token and user id, shows the progress layout and, when a network is
 * available, requests the list with category code "322". CategoryCallback receives the reply,
 * stores it through setServiceList and draws it through showServiceList. Picking a row in
 * ElectAdapter calls onElectSelected, which passes the row's id and title on.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ElectAdapter;
import app.model.generalservices.GeneralService;
import app.payment.tuition.absence.CategoryCallback;
import app.payment.tuition.absence.CategoryTuitionClick;
import app.network.ApiClient;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class ExhaustionAbsenceCategory extends BaseActivity implements ElectAdapter.OnElectSelectListener {

    public ArrayList<GeneralService> services;
    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;
    public TextView titleText;
    public LinearLayout backLayout;
    public String token, userId;

    /**
     * The static accessors below hand the activity's fields to CategoryCallback in
     * app.payment.tuition.absence, which receives this activity instance.
     */
    public static RelativeLayout getLoadingView(ExhaustionAbsenceCategory category) {
        return category.progressLayout;
    }

    public static void setServiceList(ExhaustionAbsenceCategory category, ArrayList<GeneralService> list) {
        category.services = list;
    }

    public static void showServiceList(ExhaustionAbsenceCategory category) {
        category.showServices();
    }

    /**
     * Builds a fresh adapter over services on each call, so services must already be set through
     * setServiceList; only after the adapter is attached is the recycler view made visible.
     */
    public final void showServices() {
        ElectAdapter mAdapter = new ElectAdapter(this, services);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onElectSelected(String serviceId, String title) {
        // The extra keys "title" and "serviceID" must match the keys ExhaustionAbsenceInquiry
        // reads in its onCreate, or that screen gets nulls.
        Intent i = new Intent(ExhaustionAbsenceCategory.this, ExhaustionAbsenceInquiry.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("title", title);
        i.putExtra("serviceID", serviceId);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhaustion_absence_list);

        progressLayout = (RelativeLayout) findViewById(R.id.layoutProgress);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        SharedPreferences prefs = AppUtils.getPreferences(this, R.string.ExhaustionAbsence, titleText, "userinfo", MODE_PRIVATE);
        // An empty string is the fallback when no token is stored, while userId below falls back
        // to "x".
        token = prefs.getString("usertoken", "");
        SharedPreferences userinfo = this.getSharedPreferences("userinfo", MODE_PRIVATE);
        userId = userinfo.getString("userid", "x");
        if (AppUtils.isNetworkAvailable(this)) {
            // The progress layout is shown only when the request is actually sent; offline, only a
            // toast appears and the list is never filled.
            progressLayout.setVisibility(View.VISIBLE);
            ApiClient.getInstance().buildService()
                    .getBillsList("322", token, userId)
                    .enqueue(new CategoryCallback(this));
        } else {
            AppUtils.showToast(this, R.string.notConnect_internet, this, 0);
        }

        backLayout.setOnClickListener(new CategoryTuitionClick(this));

    }


}
