/*
 * Collects a national ID for the chosen service and sends the bill inquiry. onCreate takes the
 * title and service id from the extras set by the category screen, and reads the token and user id
 * from UserPrefs. InquirySubmitClick and InquiryCallback hold this activity and reach its fields
 * through the static accessors. sendInquiry posts the request with the same "322" category code
 * the category screen uses.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.payment.tuition.absence.InquiryCallback;
import app.payment.tuition.absence.InquiryCategoryClick;
import app.payment.tuition.absence.InquirySubmitClick;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class ExhaustionAbsenceInquiry extends BaseActivity {

    public Button enquiryButton;
    public EditText nationalIdEditText;
    public TextView titleText;
    public LinearLayout backLayout;
    /**
     * serviceId starts empty, but onCreate overwrites it with the "serviceID" extra, which is null
     * if that extra is absent.
     */
    public String inquiryValue,serviceId="";
    public UserPrefs userPrefs;
    public String token, userId,title;
    public DialogHelper dialogHelper;

    /**
     * The static accessors below hand the activity's fields to the listener and callback classes
     * in app.payment.tuition.absence, which receive this activity instance.
     */
    public static DialogHelper getDialogHelper(ExhaustionAbsenceInquiry inquiry) {
        return inquiry.dialogHelper;
    }

    public static void setDialogHelper(ExhaustionAbsenceInquiry inquiry, DialogHelper helper) {
        inquiry.dialogHelper = helper;
    }

    public static EditText getNationalIdInput(ExhaustionAbsenceInquiry inquiry) {
        return inquiry.nationalIdEditText;
    }

    public static String getNationalId(ExhaustionAbsenceInquiry inquiry) {
        return inquiry.inquiryValue;
    }

    public static void setNationalId(ExhaustionAbsenceInquiry inquiry, String id) {
        inquiry.inquiryValue = id;
    }

    public static Button getInquiryButton(ExhaustionAbsenceInquiry inquiry) {
        return inquiry.enquiryButton;
    }

    public static String getServiceId(ExhaustionAbsenceInquiry inquiry) {
        return inquiry.serviceId;
    }

    /** The title passed from the category screen. */
    public static String getServiceName(ExhaustionAbsenceInquiry inquiry) {
        return inquiry.title;
    }

    public static UserPrefs getSessionManager(ExhaustionAbsenceInquiry inquiry) {
        return inquiry.userPrefs;
    }

    /**
     * Sends inquiryValue rather than reading the text box, so the value must be stored through
     * setNationalId before this call; the reply goes to InquiryCallback.
     */
    public final void sendInquiry() {
        ApiClient.getInstance().buildService()
                .getShippingInvoice("v1",serviceId,userId,token,"322",inquiryValue,"")
                .enqueue(new InquiryCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhaustion_absence_inquiry);
        enquiryButton=(Button)findViewById(R.id.enquiry);
        nationalIdEditText=(EditText)findViewById(R.id.nationalID);
        titleText=(TextView)findViewById(R.id.titleToolbar);
        backLayout=(LinearLayout)findViewById(R.id.back);
        userPrefs=new UserPrefs(this);
        token = userPrefs.getToken();
        userId = userPrefs.getUserId();
        Intent i=getIntent();
        title=i.getStringExtra("title");
        serviceId=i.getStringExtra("serviceID");
        // The toolbar shows the title passed in, which getServiceName also returns to the helper
        // classes.
        titleText.setText(title);
        backLayout.setOnClickListener(new InquiryCategoryClick(this));
        enquiryButton.setOnClickListener(new InquirySubmitClick(this));

    }



}
