/*
 * Lets the user enter a number for one insurance service and send an inquiry for it. onCreate
 * takes the service id and name from the intent, sets up the toolbar, and keeps the stored token
 * and user id that the request sends. Listener and callback classes receive the activity and work
 * through its static accessors, for example storing the entered value with setRequestType and
 * starting the request with triggerFetchDetails. fetchDetails therefore needs onCreate to have run
 * and requestType to be set first; otherwise it sends null in that position.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Insurances;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.insurance.listeners.InquiryResponseCallback;
import app.insurance.listeners.InquirySubmitClickListener;
import app.insurance.listeners.OpenCategoryClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class InquiryInsurances extends BaseActivity {
    public DialogHelper loader;

    public UserPrefs detailsHelper;

    public EditText numberField;
    public String requestType;
    public Button showDetailsButton;
    public TextView titleView;
    public LinearLayout backLayout;
    public String serviceId, serviceName, providerName, billingCode;

    /**
     * The static accessors below hand the activity's fields to the listener and callback classes
     * in app.insurance.listeners, which receive this activity instance.
     */
    public static DialogHelper getLoader(InquiryInsurances inquiry) {
        return inquiry.loader;
    }

    public static void setLoader(InquiryInsurances inquiry, DialogHelper loader) {
        inquiry.loader = loader;
    }

    public static UserPrefs getDetailsHelper(InquiryInsurances inquiry) {
        return inquiry.detailsHelper;
    }

    public static EditText getNumberField(InquiryInsurances inquiry) {
        return inquiry.numberField;
    }

    /** The insurance number entered, sent as the inquiry's number. */
    public static String getRequestType(InquiryInsurances inquiry) {
        return inquiry.requestType;
    }

    public static void setRequestType(InquiryInsurances inquiry, String number) {
        inquiry.requestType = number;
    }

    public static Button getShowDetailsButton(InquiryInsurances inquiry) {
        return inquiry.showDetailsButton;
    }

    public static String getServiceId(InquiryInsurances inquiry) {
        return inquiry.serviceId;
    }

    public static String getServiceName(InquiryInsurances inquiry) {
        return inquiry.serviceName;
    }

    public static void triggerFetchDetails(InquiryInsurances inquiry) {
        inquiry.fetchDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_insurances);

        numberField = (EditText) findViewById(R.id.insuranceNumber);
        showDetailsButton = findViewById(R.id.show_details_inqInsurances);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        Intent intent = getIntent();
        // Both extras are null when the launching intent left them out, and serviceName then
        // reaches setupToolbar as null.
        serviceId = intent.getStringExtra("ServiceID");
        serviceName = intent.getStringExtra("ServiceName");

        // The helper returned here is kept in detailsHelper, so listeners reach the same stored
        // user data through getDetailsHelper.
        detailsHelper = AppUtils.setupToolbar(titleView, serviceName, this);
        // providerName holds the stored token and billingCode the stored user id; fetchDetails
        // sends the id before the token.
        providerName = detailsHelper.getToken();
        billingCode = detailsHelper.getUserId();

        backLayout.setOnClickListener(new OpenCategoryClickListener(this));
        showDetailsButton.setOnClickListener(new InquirySubmitClickListener(this));


    }

    public final void fetchDetails() {
        // enqueue sends the request in the background and returns at once, so the result is
        // handled only in InquiryResponseCallback, which is given this activity.
        ApiClient.getInstance().buildService().getShippingInvoice("v1", "", billingCode, providerName, serviceId,
                requestType, "").enqueue(new InquiryResponseCallback(this));
    }
}
