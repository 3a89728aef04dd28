/*
 * Runs an inquiry screen for one channel, titled from the "channel_name" Intent extra. The
 * button's InquiryClickListener can reach the phone input, dialog helper and channel code through
 * the static accessors. It can store a code with setChannelCode and start sendInquiry through
 * triggerInquiry. sendInquiry sends the stored user id, token and channel code, and
 * InquiryResponseCallback handles the reply.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Channels;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.channels.listeners.InquiryResponseCallback;
import app.payment.channels.listeners.InquiryToCategoryListener;
import app.payment.channels.listeners.InquiryClickListener;
import app.network.ApiClient;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class BeinSportInquiry extends BaseActivity {

    public Button btnInquiryBein;
    public TextView titleBar;
    public LinearLayout lyBack;
    public EditText PhoneNumInquiry;
    public String userToken, userId, channelName, channelCode;
    public UserPrefs sessionManagerUser;
    public DialogHelper helper;

    /**
     * Stores the code that sendInquiry later sends; until this runs, channelCode is null.
     */
    public static String setChannelCode(BeinSportInquiry beinSportInquiry, String channelCode) {
        beinSportInquiry.channelCode = channelCode;
        return channelCode;
    }

    public static EditText getPhoneNumInput(BeinSportInquiry beinSportInquiry) {
        return beinSportInquiry.PhoneNumInquiry;

    }

    public static DialogHelper getHelper(BeinSportInquiry beinSportInquiry) {
        return beinSportInquiry.helper;
    }

    public static String getChannelCode(BeinSportInquiry beinSportInquiry) {
        return beinSportInquiry.channelCode;
    }

    public static Button getShowResultButton(BeinSportInquiry beinSportInquiry) {
        return beinSportInquiry.btnInquiryBein;
    }

    public static void triggerInquiry(BeinSportInquiry beinSportInquiry) {
        // Lets a listener start the request without calling the instance method directly.
        beinSportInquiry.sendInquiry();
    }

    public static UserPrefs getSessionManager(BeinSportInquiry beinSportInquiry) {
        return beinSportInquiry.sessionManagerUser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bein_sport_inquiry);
        // get Views
        PhoneNumInquiry = (EditText) findViewById(R.id.phoneNum_Bein);
        btnInquiryBein = (Button) findViewById(R.id.show_res_Bein);
        lyBack = (LinearLayout) findViewById(R.id.back);
        titleBar = (TextView) findViewById(R.id.titleToolbar);
        helper = new DialogHelper(BeinSportInquiry.this);
        sessionManagerUser = new UserPrefs(this);
        // Token and user id are read once at creation and reused by every later inquiry.
        userToken = sessionManagerUser.getToken();
        userId = sessionManagerUser.getUserId();

        // A missing extra leaves channelName null, and the toolbar title is set from that value.
        channelName = getIntent().getStringExtra("channel_name");
        titleBar.setText(channelName);
        lyBack.setOnClickListener(new InquiryToCategoryListener(BeinSportInquiry.this));

        btnInquiryBein.setOnClickListener(new InquiryClickListener(BeinSportInquiry.this));
    }

    /**
     * Builds a new API service on each call, unlike BuyLines, which keeps one. It passes the fixed
     * "v1" and "127" arguments, empty strings for the others, and the current channelCode, which
     * is null if setChannelCode has not run.
     */
    public final void sendInquiry() {
        ApiClient.getInstance().buildService().getShippingInvoice("v1", "",
                userId, userToken, "127", channelCode, "")
                .enqueue(new InquiryResponseCallback(BeinSportInquiry.this));
    }
}
