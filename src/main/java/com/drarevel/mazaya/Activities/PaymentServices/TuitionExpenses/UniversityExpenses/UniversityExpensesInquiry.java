/*
 * Takes a national ID for the chosen university service and sends the bill inquiry request.
 * onCreate reads the service id and name from the launching intent, sets up the toolbar through
 * AppUtils.setupToolbar, and takes the branch and customer values from the UserPrefs it returns.
 * The back and enquiry buttons get listener objects that hold this activity, and the static
 * getters and setters give such outside code access to its fields. requestInquiry sends whatever
 * nationalId holds, so setNationalId must run before it.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.UniversityExpenses;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.payments.tuition.handlers.InquiryCategoryClickListener;
import app.payments.tuition.handlers.InquiryResponseCallback;
import app.payments.tuition.handlers.InquirySubmitClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class UniversityExpensesInquiry extends BaseActivity {

    /**
     * nationalId is filled only through setNationalId; the other strings are set in onCreate.
     */
    public String nationalId;
    public String branchId;
    public String serviceId;
    public String customerCode;
    public String serviceName;
    public UserPrefs serviceInfo;
    public DialogHelper progressDialog;

    public TextView titleView;
    public LinearLayout backLayout;
    public EditText nationalIdField;
    public Button enquiryButton;

    public static EditText getNationalIdField(UniversityExpensesInquiry inquiry) {
        return inquiry.nationalIdField;
    }

    public static Button getEnquiryButton(UniversityExpensesInquiry inquiry) {
        return inquiry.enquiryButton;
    }

    public static DialogHelper getProgressDialog(UniversityExpensesInquiry inquiry) {
        return inquiry.progressDialog;
    }

    public static String getNationalId(UniversityExpensesInquiry inquiry) {
        return inquiry.nationalId;
    }

    /**
     * Static route to requestInquiry; if setNationalId has not been called first, null goes out as
     * the national ID argument.
     */
    public static void startInquiry(UniversityExpensesInquiry inquiry) {
        inquiry.requestInquiry();
    }

    public static String getServiceId(UniversityExpensesInquiry inquiry) {
        return inquiry.serviceId;
    }

    public static String getServiceName(UniversityExpensesInquiry inquiry) {
        return inquiry.serviceName;
    }

    public static UserPrefs getServiceInfo(UniversityExpensesInquiry inquiry) {
        return inquiry.serviceInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_expenses_inquiry);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        enquiryButton = findViewById(R.id.enquiry);
        nationalIdField = findViewById(R.id.nationalID);

        // Both extras are written by UniversityExpensesCategory.onElectSelected; either is null if
        // the activity is started without them.
        serviceName = getIntent().getStringExtra("ServiceName");
        serviceId = getIntent().getStringExtra("ServiceID");

        serviceInfo = AppUtils.setupToolbar(titleView, serviceName, this);

        // branchId is filled from the stored token and customerCode from the stored user id, so
        // the request carries the logged-in session's values under these names.
        branchId = serviceInfo.getToken();
        customerCode = serviceInfo.getUserId();

        backLayout.setOnClickListener(new InquiryCategoryClickListener(this));

        enquiryButton.setOnClickListener(new InquirySubmitClickListener(this));
    }

    /**
     * Arguments are positional: serviceId, customerCode and branchId come from onCreate,
     * nationalId from setNationalId, and the fixed "v1", "293" and trailing empty string are sent
     * as they are. The reply goes to an InquiryResponseCallback holding this activity.
     */
    public final void requestInquiry(){

        ApiClient.getInstance().buildService().getShippingInvoice("v1", serviceId,
                customerCode, branchId, "293", nationalId, "")
        .enqueue(new InquiryResponseCallback(this));

    }

    /**
     * Each setter returns the value it stores, so a caller can assign and use it in one
     * expression.
     */
    public static DialogHelper setProgressDialog(UniversityExpensesInquiry inquiry, DialogHelper dialog) {
        inquiry.progressDialog = dialog;
        return dialog;
    }

    public static String setNationalId(UniversityExpensesInquiry inquiry, String id) {
        inquiry.nationalId = id;
        return id;
    }
}
