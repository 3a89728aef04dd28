/*
 * Takes a number for one chosen government service and asks the server for the bill behind it.
 * onCreate reads the service id and name that GovernmentServicesCategory put in the intent. It
 * gets the token and user id from the UserPrefs that AppUtils.setupToolbar returns, and wires the
 * back and enquiry buttons to listener classes. Those listeners and EnquiryCallback reach this
 * screen's fields through the static accessors.
 */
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

public class GovernmentServicesEnquiry extends BaseActivity {

    public EditText numberInput;
    public Button enquiryButton;

    public TextView titleView;
    public LinearLayout backButton;
    /**
     * Copy of the typed number that requestEnquiry sends. It stays null until setEnteredNumber
     * stores it and does not follow later edits to numberInput.
     */
    public String enteredNumber;

    public String serviceName;
    public String serviceId;
    public UserPrefs serviceInfo;
    public String userToken;
    public String userId;

    public DialogHelper progressHelper;

    // accessors used by the listener and callback classes of this screen
    public static Button getEnquiryButton(GovernmentServicesEnquiry owner) {
        return owner.enquiryButton;
    }

    public static String getEnteredNumber(GovernmentServicesEnquiry owner) {
        return owner.enteredNumber;
    }

    public static EditText getNumberInput(GovernmentServicesEnquiry owner) {
        return owner.numberInput;
    }

    public static DialogHelper getProgressHelper(GovernmentServicesEnquiry owner) {
        return owner.progressHelper;
    }

    public static String getServiceId(GovernmentServicesEnquiry owner) {
        return owner.serviceId;
    }

    public static UserPrefs getServiceInfo(GovernmentServicesEnquiry owner) {
        return owner.serviceInfo;
    }

    public static String getServiceName(GovernmentServicesEnquiry owner) {
        return owner.serviceName;
    }

    public static void setEnteredNumber(GovernmentServicesEnquiry owner, String value) {
        owner.enteredNumber = value;
    }

    public static void setProgressHelper(GovernmentServicesEnquiry owner, DialogHelper value) {
        owner.progressHelper = value;
    }

    public static void runEnquiry(GovernmentServicesEnquiry owner) {
        owner.requestEnquiry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_services_enquiry);
        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        numberInput = findViewById(R.id.number);
        enquiryButton = findViewById(R.id.enquiry);
        // Both are null if the activity starts without these extras, and are then passed on as
        // they are.
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        // setupToolbar receives titleView and the service name and returns the UserPrefs from
        // which the token and user id are read next.
        serviceInfo = AppUtils.setupToolbar(titleView,serviceName,this);
        userToken = serviceInfo.getToken();
        userId = serviceInfo.getUserId();
        backButton.setOnClickListener(new CategoryClickListener(this));
        enquiryButton.setOnClickListener(new EnquiryClickListener(this));
    }
    /**
     * Sends the stored number, not the text box, so setEnteredNumber has to run before runEnquiry.
     * The arguments are "v1", service id, user id, token, the fixed code "369", that number and an
     * empty string, and EnquiryCallback gets the reply.
     */
    public final void requestEnquiry(){
        ApiClient.getInstance()
                .buildService()
                .getShippingInvoice("v1", serviceId, userId, userToken, "369", enteredNumber,"")
                .enqueue(new EnquiryCallback(this));
    }


}
