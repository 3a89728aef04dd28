/*
 * Collects a national id for one tuition service and sends an invoice inquiry for it. The service
 * id and name arrive as intent extras, the name titles the toolbar, and the token and user id come
 * from the UserPrefs that setupToolbar returns. The back and show-details listeners and the
 * inquiry callback all receive this activity and reach its fields through the static accessors,
 * with runInquiry as their way into sendInquiry.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tuition.listeners.InquiryBackListener;
import app.tuition.listeners.InquiryClickListener;
import app.tuition.listeners.InquiryResponseCallback;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class InquiryExpenses extends BaseActivity {

    public TextView tvToolbar;
    public LinearLayout backInq;
    public EditText nationalID;
    public Button show_details_inqExpenses;
    /**
     * inquiryID and inquiryName come from the intent, userID and token from UserPrefs, and
     * nationalId is filled only through setNationalId.
     */
    public String inquiryID, inquiryName, userID, token, nationalId;
    public DialogHelper dialogHelper;
    public UserPrefs userPrefs;

    /**
     * The static accessors below hand the activity's fields to the listener and callback classes
     * in app.tuition.listeners, which receive this activity instance.
     */
    public static DialogHelper getLoadingDialog(InquiryExpenses inquiry) {
        return inquiry.dialogHelper;
    }

    public static void setLoadingDialog(InquiryExpenses inquiry, DialogHelper helper) {
        inquiry.dialogHelper = helper;
    }

    public static EditText getNationalIdInput(InquiryExpenses inquiry) {
        return inquiry.nationalID;
    }

    public static String getNationalId(InquiryExpenses inquiry) {
        return inquiry.nationalId;
    }

    public static void setNationalId(InquiryExpenses inquiry, String id) {
        inquiry.nationalId = id;
    }

    public static Button getShowDetailsButton(InquiryExpenses inquiry) {
        return inquiry.show_details_inqExpenses;
    }

    public static String getServiceId(InquiryExpenses inquiry) {
        return inquiry.inquiryID;
    }

    public static String getServiceName(InquiryExpenses inquiry) {
        return inquiry.inquiryName;
    }

    public static UserPrefs getToolbarHelper(InquiryExpenses inquiry) {
        return inquiry.userPrefs;
    }

    public static void runInquiry(InquiryExpenses inquiry) {
        inquiry.sendInquiry();
    }

    /**
     * Sends the stored nationalId field, not the current text of the EditText, so setNationalId
     * must have been called first; "v1" is passed as a fixed first argument, and the service and
     * user ids come from onCreate.
     */
    public final void sendInquiry() {
        ApiClient.getInstance().buildService().getInvoice("v1", nationalId, token, inquiryID, userID).enqueue(new InquiryResponseCallback(InquiryExpenses.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_expenses);
        tvToolbar = findViewById(R.id.titleToolbar);
        backInq = findViewById(R.id.back);
        nationalID = findViewById(R.id.nationalID);
        show_details_inqExpenses = findViewById(R.id.show_details_inqExpenses);


        // Either extra is null if the starting intent did not supply it; the name then reaches
        // setupToolbar as null and the id reaches the inquiry request as null.
        inquiryID = getIntent().getStringExtra("serviceID");
        inquiryName = getIntent().getStringExtra("serviceName");

        userPrefs = AppUtils.setupToolbar(tvToolbar, inquiryName, this);
        token = userPrefs.getToken();//get token
        userID = userPrefs.getUserId();//get userID

        backInq.setOnClickListener(new InquiryBackListener(this));

        show_details_inqExpenses.setOnClickListener(new InquiryClickListener(this));
    }

}
