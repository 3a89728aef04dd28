/*
 * Runs the screen that starts a pending proforma lookup: the user types a governorate and a phone
 * number, and the stored token and user id are sent with them. onCreate reads the token and user
 * id from the UserPrefs returned by the toolbar setup, then attaches listener objects that receive
 * this activity. Those outside classes reach the private screen state only through the static
 * accessors and setters below. Set governorate and phoneNumber through their setters before
 * sendInquiry runs, because it reads the fields as they stand and does not check them.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Performa;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.AppUtils;
import app.payment.performa.listeners.InquiryResponseCallback;
import app.payment.performa.listeners.NavigateHomeClickListener;
import app.payment.performa.listeners.InquirySubmitClickListener;
import app.network.ApiClient;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class PerformaInquiry extends BaseActivity {
    public TextView toolBarText;
    public LinearLayout back;
    public EditText phone;
    public EditText gov;
    public Button enquiry;
    public DialogHelper dialogHelper;
    /**
     * Filled from UserPrefs.getUserId() and sent as the last argument of getPendingProforma.
     */
    public String code;
    public String token;
    /**
     * Neither governorate nor phoneNumber is set in onCreate; only setGovernorate and
     * setPhoneNumber write them, so both stay null until a listener calls those.
     */
    public String governorate;
    public String phoneNumber;
    public UserPrefs userPrefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performa_inquiry);
        toolBarText = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        gov = findViewById(R.id.gov_performa);
        phone = findViewById(R.id.tele_performa);
        enquiry = findViewById(R.id.enq_performa);


        // The token and user id are read once here, so later changes to the stored prefs are not
        // seen until the activity is created again.
        userPrefs = AppUtils.setupToolbar(this, R.string.performa, toolBarText, this);
        token = userPrefs.getToken();
        code = userPrefs.getUserId();

        back.setOnClickListener(new NavigateHomeClickListener(this));


        //Enquiry BUTTON
        enquiry.setOnClickListener(new InquirySubmitClickListener(this));

    }
    /**
     * Builds the service and enqueues getPendingProforma, which runs asynchronously; the reply
     * goes to InquiryResponseCallback, which holds this activity, and nothing is returned here.
     */
    public final void sendInquiry() {
        ApiClient.getInstance()
                .buildService()
                .getPendingProforma(governorate, phoneNumber, token, code)
                .enqueue(new InquiryResponseCallback(this));
    }

    // Accessors used by the screen's listeners and callbacks
    public static EditText getGovField(PerformaInquiry inquiry) {
        return inquiry.gov;
    }

    public static EditText getPhoneField(PerformaInquiry inquiry) {
        return inquiry.phone;
    }

    public static Button getEnquiryButton(PerformaInquiry inquiry) {
        return inquiry.enquiry;
    }

    public static DialogHelper getDialogHelper(PerformaInquiry inquiry) {
        return inquiry.dialogHelper;
    }

    public static String getPhoneNumber(PerformaInquiry inquiry) {
        return inquiry.phoneNumber;
    }

    public static String getGovernorate(PerformaInquiry inquiry) {
        return inquiry.governorate;
    }

    public static void startInquiry(PerformaInquiry inquiry) {
        inquiry.sendInquiry();
    }

    public static UserPrefs getUserPrefs(PerformaInquiry inquiry) {
        return inquiry.userPrefs;
    }

    /**
     * Each setter returns the value it stored, so a caller can assign the field and use the value
     * in one expression.
     */
    public static DialogHelper setDialogHelper(PerformaInquiry inquiry, DialogHelper dialogHelper) {
        inquiry.dialogHelper = dialogHelper;
        return dialogHelper;
    }

    public static String setGovernorate(PerformaInquiry inquiry, String governorate) {
        inquiry.governorate = governorate;
        return governorate;
    }

    public static String setPhoneNumber(PerformaInquiry inquiry, String phoneNumber) {
        inquiry.phoneNumber = phoneNumber;
        return phoneNumber;
    }
}
