/*
 * Drives the Orange DSL bill inquiry form. onCreate binds the views, reads the token, user id and
 * credit from UserPrefs, shows the credit and the title extra, and attaches listener objects that
 * receive this activity. Those listener and callback classes reach the form and the dialog helper
 * through the accessors, and they record the numbers to query through the two setters.
 * requestInquiry sends whatever inquiredNumber and accountNumber hold when it is called, so the
 * setters must run first; otherwise both fields are still null.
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
import app.obsadex.listeners.OrangeDslCategoriesClickListener;
import app.obsadex.listeners.OrangeDslInquiryCallback;
import app.obsadex.listeners.OrangeDslSubmitClickListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class InquiryOrangeDSL extends BaseActivity {
    public TextView creditView, chargeTypeView;
    /**
     * userAccountId holds the UserPrefs token and userPhoneNumber holds the user id. Both are set
     * once in onCreate and sent with every request.
     */
    public String titleText, userAccountId, userPhoneNumber, inquiredNumber, accountNumber;
    public Button showResultButton;
    public LinearLayout backLayout;
    public EditText governCodeEdit, telNumEdit, amountEdit;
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

    public EditText getGovernCodeEdit() {
        return governCodeEdit;
    }

    public EditText getTelNumEdit() {
        return telNumEdit;
    }

    public EditText getAmountEdit() {
        return amountEdit;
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

    public void setInquiredNumber(String value) {
        inquiredNumber = value;
    }

    public void setAccountNumber(String value) {
        accountNumber = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_orange_dsl);
        chargeTypeView = findViewById(R.id.type_charge);
        backLayout = findViewById(R.id.back);
        governCodeEdit = findViewById(R.id.govern_code);
        telNumEdit = findViewById(R.id.tel_num);
        amountEdit = findViewById(R.id.amountOrange);
        showResultButton = findViewById(R.id.show_res);
        sessionStore = new DialogHelper(this);
        companyImage = findViewById(R.id.image_company);
        creditView = findViewById(R.id.creditUser);

        userInfo = new UserPrefs(this);
        userAccountId = userInfo.getToken();
        userPhoneNumber = userInfo.getUserId();
        creditView.setText(userInfo.getCredit());
        Intent mIntent = getIntent();
        // The title comes from the launching intent and is also handed out by getTitleText.
        titleText = mIntent.getStringExtra("title");
        chargeTypeView.setText(titleText);
        companyImage.setImageResource(R.drawable.orange);

        backLayout.setOnClickListener(new OrangeDslCategoriesClickListener(this));
        showResultButton.setOnClickListener(new OrangeDslSubmitClickListener(this));
    }

    /**
     * Arguments go in this order: version v1, account number, user id, token, the fixed service id
     * 31, inquired number, and an empty last value. Id 31 is the one that reveals the Orange row
     * in InternetBillsCategories. OrangeDslInquiryCallback receives this activity to handle the
     * reply.
     */
    public final void requestInquiry() {
        ApiClient.getInstance().buildService().getShippingInvoice("v1", accountNumber, userPhoneNumber
                , userAccountId, "31", inquiredNumber, "")
                .enqueue(new OrangeDslInquiryCallback(this));
    }
}
