/*
 * Lists the companies for one bill type and passes the chosen one on to the enquiry screen.
 * onCreate takes the bill id and name from the launching intent, titles the toolbar and reads the
 * token and user id from the "userinfo" preferences. When a network is available, it enqueues a
 * request whose answer goes to a CompaniesCallback built on this activity. setupRecyclerView
 * renders the companies field as a vertical list, and onElectSelected starts
 * GeneralFacilitiesEnquiry with the selection plus the bill id and name.
 */
package com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ElectAdapter;
import app.model.generalservices.GeneralService;
import app.network.ApiClient;
import app.payment.bills.CompaniesBackClickListener;
import app.payment.bills.CompaniesCallback;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class GeneralFacilitiesCompanies extends BaseActivity implements ElectAdapter.OnElectSelectListener {

    public TextView titleText;
    public LinearLayout backLayout;
    public RecyclerView companiesRecycler;
    public String userToken;
    public String userId;
    public LinearLayout progressLayout;

    public String billsId = "";
    public String billsName = "";

    /**
     * Must hold the list before setupRecyclerView is called, because the adapter is built from
     * whatever this field holds at that moment.
     */
    public ArrayList<GeneralService> companies;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_facilities_companies);

        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        companiesRecycler = (RecyclerView) findViewById(R.id.recycleElect);
        progressLayout = (LinearLayout) findViewById(R.id.linProgressElect);

        // The launcher must supply "billsID", because the equals checks below call it directly and
        // a missing extra would throw.
        billsId = getIntent().getStringExtra("billsID");
        billsName = getIntent().getStringExtra("billsName");
        titleText.setText(billsName);

        SharedPreferences pref = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        userToken = pref.getString("usertoken", "");

        SharedPreferences pref_userid = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Both reads use the same "userinfo" file; a missing user id falls back to "x", while a
        // missing token falls back to an empty string.
        userId = pref_userid.getString("userid", "x");


        if (AppUtils.isNetworkAvailable(GeneralFacilitiesCompanies.this)) {
            // Electricity (25) uses its own endpoint, while water (234) and gas (232) share
            // getBillsList with the id passed through; any other id sends no request and leaves
            // the list unset.
            if (billsId.equals("25")) {
                ApiClient.getInstance().buildService().getElectricityBills(userToken, userId).enqueue(new CompaniesCallback(this));
            } else if (billsId.equals("234") || billsId.equals("232")) {
                ApiClient.getInstance().buildService().getBillsList(billsId, userToken, userId).enqueue(new CompaniesCallback(this));
            }
        } else {
            AppUtils.showToast(GeneralFacilitiesCompanies.this, R.string.notConnect_internet, this, 0);
        }


        backLayout.setOnClickListener(new CompaniesBackClickListener(this));
    }


    public final void setupRecyclerView() {
        ElectAdapter adapter = new ElectAdapter(GeneralFacilitiesCompanies.this, companies);
        companiesRecycler.setLayoutManager(new LinearLayoutManager(GeneralFacilitiesCompanies.this, LinearLayoutManager.VERTICAL, false));
        companiesRecycler.setAdapter(adapter);
    }

    @Override
    public void onElectSelected(String serviceID, String billType) {

        Intent intent = new Intent(GeneralFacilitiesCompanies.this, GeneralFacilitiesEnquiry.class);
        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The selected bill type becomes the enquiry screen's title and serviceID its service id;
        // billsID and billsName are forwarded unchanged so the next screen can apply the same
        // bill-type checks.
        intent.putExtra("title", billType);
        intent.putExtra("serviceID", serviceID);
        intent.putExtra("billsID", billsId);
        intent.putExtra("billsName", billsName);
        startActivity(intent);

    }
}
