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

/**
 * Takes the national id for the chosen service and sends the bill inquiry; the service id and
 * title come from the category screen's extras.
 */
public class ExhaustionAbsenceInquiry extends BaseActivity {

    public Button enquiryButton;
    public EditText nationalIdEditText;
    public TextView titleText;
    public LinearLayout backLayout;
    /**
     * serviceId starts empty but is overwritten in onCreate, and becomes null if the "serviceID"
     * extra is missing.
     */
    public String inquiryValue,serviceId="";
    public UserPrefs userPrefs;
    public String token, userId,title;
    public DialogHelper dialogHelper;

    /**
     * inquiryValue must be set before this is called, since it is sent as the inquiry value as is.
     */
    public final void sendInquiry() {
        ApiClient.getInstance().buildService()
                .inquireBill("v1",serviceId,userId,token,"322",inquiryValue,"")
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
        titleText.setText(title);
        backLayout.setOnClickListener(new InquiryCategoryClick(this));
        enquiryButton.setOnClickListener(new InquirySubmitClick(this));

    }



}
