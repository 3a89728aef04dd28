/*
 * Drives the Vodafone DSL bill inquiry form in the same way as InquiryOrangeDSL. It has an amount
 * and a mobile number field in place of the governCodeEdit and telNumEdit pair. onCreate binds the
 * views, sets the Vodafone image, loads the token, user id and credit from UserPrefs, and shows
 * the title extra. Listener and callback classes reach the fields through the accessors and store
 * the numbers through the setters. The setters must run before requestInquiry sends those numbers.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.obsadex.listeners.VodafoneDslCategoriesClickListener;
import app.obsadex.listeners.VodafoneDslInquiryCallback;
import app.obsadex.listeners.VodafoneDslSubmitClickListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class InquiryVodafoneDsl extends BaseActivity {
    public TextView creditView,chargeTypeView;
    /**
     * serviceId starts as 129, the id that reveals the Vodafone row in InternetBillsCategories. It
     * is never reassigned here and is exposed through getServiceId.
     */
    public String titleText,serviceId="129",userAccountId,userPhoneNumber,inquiredNumber,accountNumber;
    public Button showResultButton;
    public LinearLayout backLayout;
    public EditText amountEdit,mobileNumEdit;
    public DialogHelper sessionStore;
    public UserPrefs userInfo;

    public ImageView companyImage;


    /**
     * Accessors and setters through which the listener and callback classes read and change
     * this activity's fields.
     */

    public Button getShowResultButton() {
        return showResultButton;
    }

    public DialogHelper getSessionStore() {
        return sessionStore;
    }

    public EditText getAmountEdit() {
        return amountEdit;
    }

    public EditText getMobileNumEdit() {
        return mobileNumEdit;
    }

    public UserPrefs getUserInfo() {
        return userInfo;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getInquiredNumber() {
        return inquiredNumber;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setInquiredNumber(String value) {
        inquiredNumber = value;
    }

    public void setAccountNumber(String value) {
        accountNumber = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_vodafone_dsl);
        creditView=findViewById(R.id.creditUser);
        amountEdit=findViewById(R.id.amountDsl);
        mobileNumEdit=findViewById(R.id.mobileNum);
        showResultButton=findViewById(R.id.show_res);
        chargeTypeView=findViewById(R.id.type_charge);
        backLayout=findViewById(R.id.back);
        companyImage = findViewById(R.id.image_company);
        companyImage.setImageResource(R.drawable.vodafone);

        sessionStore = new DialogHelper(this);
        userInfo = new UserPrefs(this);
        userAccountId = userInfo.getToken();
        userPhoneNumber = userInfo.getUserId();
        creditView.setText(userInfo.getCredit());
        Intent mIntent = getIntent();
        titleText = mIntent.getStringExtra("title");
        chargeTypeView.setText(titleText);

        backLayout.setOnClickListener(new VodafoneDslCategoriesClickListener(this));
        showResultButton.setOnClickListener(new VodafoneDslSubmitClickListener(this));

    }
    /**
     * Uses the same argument order as the Orange request but passes serviceId instead of a fixed
     * literal. VodafoneDslInquiryCallback handles the reply.
     */
    public final void requestInquiry(){
        ApiClient.getInstance().buildService().getShippingInvoice("v1",accountNumber,userPhoneNumber
                ,userAccountId,serviceId,inquiredNumber,"")
                .enqueue(new VodafoneDslInquiryCallback(this));

    }
}
