/*
 * Runs a bill inquiry for whichever internet service the launching intent names in its ServiceID
 * extra, and shows the title extra in the toolbar. onCreate reads the token and user id from
 * UserPrefs and shows the newWe layout only for service 196. Listener and callback classes work on
 * the activity through static accessors that take the instance, and they record the numbers to
 * query through the static setters. There are two request paths: requestInquiry calls
 * getBasicInvoice, answered by WePaymentInquiryCallback, and requestAccountInquiry calls
 * getShippingInvoice with an account value, answered by InquiryResponseCallback.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.obsadex.listeners.InquiryCategoriesClickListener;
import app.obsadex.listeners.InquiryResponseCallback;
import app.obsadex.listeners.InquirySubmitListener;
import app.obsadex.listeners.WePaymentInquiryCallback;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class InternetBillsInquiry extends BaseActivity {
    public TextView titleView;
    /**
     * manualNumber starts empty and is only sent for service 196. userAccount holds the token and
     * userPhone holds the user id.
     */
    public String title, serviceId, userAccount, userPhone, inquiredNumber, manualNumber = "";
    public Button showResultButton;
    public LinearLayout backLayout, newWeLayout;
    public EditText governCodeEdit, telNumEdit, amountEdit;
    public DialogHelper sessionStore;
    public UserPrefs userInfo;


    /**
     * Static accessors and setters through which the listener and callback classes read and
     * change this activity's fields. Each setter returns the value it stored.
     */

    public static String getServiceId(InternetBillsInquiry inquiry) {
        return inquiry.serviceId;
    }

    public static Button getShowResultButton(InternetBillsInquiry inquiry) {
        return inquiry.showResultButton;
    }

    public static DialogHelper getSessionStore(InternetBillsInquiry inquiry) {
        return inquiry.sessionStore;
    }

    public static EditText getGovernCodeEdit(InternetBillsInquiry inquiry) {
        return inquiry.governCodeEdit;
    }

    public static EditText getTelNumEdit(InternetBillsInquiry inquiry) {
        return inquiry.telNumEdit;
    }

    public static EditText getAmountEdit(InternetBillsInquiry inquiry) {
        return inquiry.amountEdit;
    }

    public static UserPrefs getUserInfo(InternetBillsInquiry inquiry) {
        return inquiry.userInfo;
    }

    public static String getTitleText(InternetBillsInquiry inquiry) {
        return inquiry.title;
    }

    public static String getInquiredNumber(InternetBillsInquiry inquiry) {
        return inquiry.inquiredNumber;
    }

    public static String setInquiredNumber(InternetBillsInquiry inquiry, String value) {
        inquiry.inquiredNumber = value;
        return value;
    }

    public static String setManualNumber(InternetBillsInquiry inquiry, String value) {
        inquiry.manualNumber = value;
        return value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.activity_bills);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        governCodeEdit = findViewById(R.id.govern_code);
        telNumEdit = findViewById(R.id.tel_num);
        showResultButton = findViewById(R.id.show_res);
        amountEdit = findViewById(R.id.amountWe);
        newWeLayout = findViewById(R.id.linNewWe);

        userInfo = new UserPrefs(this);
        userAccount = userInfo.getToken();
        userPhone = userInfo.getUserId();
        sessionStore = new DialogHelper(this);
        Intent mIntent = getIntent();
        title = mIntent.getStringExtra("title");
        // The intent must carry ServiceID, because equals is called on this value below and a
        // missing extra makes that call throw.
        serviceId = mIntent.getStringExtra("ServiceID");
        titleView.setText(title);
        // Only 196 shows newWeLayout; every other id hides it explicitly with GONE.
        if (serviceId.equals("196")) {
            newWeLayout.setVisibility(View.VISIBLE);
        } else {
            newWeLayout.setVisibility(View.GONE);
        }

        backLayout.setOnClickListener(new InquiryCategoriesClickListener(this));
        showResultButton.setOnClickListener(new InquirySubmitListener(this));
    }

    /**
     * Sends version v1, user id, token, service id, inquired number and an empty last value.
     * Unlike requestAccountInquiry, it passes no account.
     */
    public final void requestInquiry() {
        ApiClient.getInstance().buildService().getBasicInvoice("v1", userPhone, userAccount
                , serviceId, inquiredNumber, "")
                .enqueue(new WePaymentInquiryCallback(this));

    }

    public void requestAccountInquiry() {
        // Only service 196 sends the manual number as the account
        String account = serviceId.equals("196") ? manualNumber : "";
        // For example, with serviceId 196 and a typed manualNumber, that number goes as the
        // account. With serviceId 3, the account is empty whatever manualNumber holds.
        ApiClient.getInstance().buildService().getShippingInvoice("v1", account, userPhone, userAccount
                , serviceId, inquiredNumber, "")
                .enqueue(new InquiryResponseCallback(this));
    }
}
