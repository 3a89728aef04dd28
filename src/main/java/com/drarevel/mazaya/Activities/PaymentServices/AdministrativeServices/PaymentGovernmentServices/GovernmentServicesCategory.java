/*
 * Shows the list of government services the user can pay. onCreate binds the views and reads the
 * user token and id from preferences. When online, it shows the progress layout and asks ApiClient
 * for the bill list, handing the reply to CategoryCallback. The static accessors give that
 * callback the progress layout, a way to store the list and a way to run setupAdapter. Picking a
 * row calls onElectSelected, which starts GovernmentServicesEnquiry for that service.
 */
package com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ElectAdapter;
import app.model.generalservices.GeneralService;
import app.network.ApiClient;
import app.payment.government.events.CategoryCallback;
import app.payment.government.events.HomeClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class GovernmentServicesCategory extends BaseActivity implements ElectAdapter.OnElectSelectListener {

    public RecyclerView servicesRecycler;

    public TextView titleView;
    public LinearLayout backButton;
    public LinearLayout progressLayout;

    public String userToken;
    public String userId;

    /**
     * Null until setServices stores a list. setupAdapter hands this exact list to the adapter, so
     * it must be stored first.
     */
    public ArrayList<GeneralService> services;

    // accessors used by the listener and callback classes of this screen
    public static LinearLayout getProgressLayout(GovernmentServicesCategory owner) {
        return owner.progressLayout;
    }

    public static void setServices(GovernmentServicesCategory owner, ArrayList<GeneralService> value) {
        owner.services = value;
    }

    public static void runSetupAdapter(GovernmentServicesCategory owner) {
        owner.setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_services_category);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        servicesRecycler = findViewById(R.id.recycleGovernmentServices);
        progressLayout = findViewById(R.id.linProgress);


        // The token defaults to an empty string and the id to "x", so a user with nothing saved
        // still sends a request with those values.
        SharedPreferences pref = AppUtils.getPreferences(this, R.string.PaymentGovernmentServices, titleView, "userinfo", MODE_PRIVATE);
        userToken = pref.getString("usertoken", "");
        userId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");

        // Offline, no request is made, the progress layout is not shown and the list stays empty.
        if (AppUtils.isNetworkAvailable(this)) {
            progressLayout.setVisibility(View.VISIBLE);
            ApiClient.getInstance().
                    buildService().getBillsList("369", userToken, userId).enqueue(new CategoryCallback(this));
        } else {
            AppUtils.showToast(this, R.string.notConnect_internet, this, 0);
        }

        backButton.setOnClickListener(new HomeClickListener(this));

    }
    /**
     * Builds a new adapter and layout manager on every call, so running it after a new list is
     * stored replaces the rows instead of adding to them.
     */
    public final void setupAdapter(){
        ElectAdapter adapter = new ElectAdapter(this, services);
        servicesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        servicesRecycler.setAdapter(adapter);
    }
    @Override
    public void onElectSelected(String serviceCat, String servicesName) {
        Intent mainActivity = new Intent(GovernmentServicesCategory.this, GovernmentServicesEnquiry.class);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivity.putExtra("ServiceName", servicesName);
        mainActivity.putExtra("ServiceID", serviceCat);
        startActivity(mainActivity);
    }
}
