package com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.payment.government.events.CategoryClickListener;
import app.payment.government.events.EnquiryCallback;
import app.payment.government.events.EnquiryClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

/**
 * Takes an account number for the chosen service and asks the server for the bill on it.
 */
public class GovernmentServicesEnquiry extends BaseActivity {

    public EditText numberInput;
    public Button enquiryButton;

    public TextView titleView;
    public LinearLayout backButton;
    public String enteredNumber;

    public String serviceName;
    public String serviceId;
    public UserPrefs serviceInfo;
    public String userToken;
    public String userId;

    public DialogHelper progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_services_enquiry);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        numberInput = findViewById(R.id.number);
        enquiryButton = findViewById(R.id.enquiry);
        // Both extras come from GovernmentServicesCategory; a missing one is null and is sent as
        // is.
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        serviceInfo = AppUtils.setupToolbar(titleView,serviceName,this);
        userToken = serviceInfo.getToken();
        userId = serviceInfo.getUserId();
        backButton.setOnClickListener(new CategoryClickListener(this));
        enquiryButton.setOnClickListener(new EnquiryClickListener(this));
    }
    /**
     * enteredNumber must be set before this runs; it is not read from numberInput here.
     */
    public final void requestEnquiry(){
        ApiClient.getInstance()
                .buildService()
                .inquireBill("v1", serviceId, userId, userToken, "369", enteredNumber,"")
                .enqueue(new EnquiryCallback(this));
    }


}
