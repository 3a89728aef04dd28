/*
 * Sends a credit request with an amount and notes. onCreate binds the form, gets the token and
 * user id from the UserPrefs returned by AppUtils.setupToolbar, and attaches the back and send
 * listeners, each given this activity. submit reads both fields at the moment it is called and
 * enqueues addCredit, with RequestCreditCallback handling the reply.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.seller.ui.handlers.RequestCreditCallback;
import app.seller.ui.handlers.RequestCreditClickListener;
import app.seller.ui.handlers.RequestCreditHomeClickListener;
import app.network.ApiClient;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class RequestCredit extends BaseActivity {

    public TextView titleToolbar;
    public Button sendBn;
    public LinearLayout backll;
    public EditText amountEd, notesEd;

    /**
     * Source of token and userId, which are read once in onCreate.
     */
    public UserPrefs userPrefs;

    public DialogHelper dialogHelper;

    public String token, userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_credit);

        notesEd = (EditText) findViewById(R.id.notes);
        amountEd = (EditText) findViewById(R.id.amount);
        sendBn = (Button) findViewById(R.id.send);
        titleToolbar = findViewById(R.id.titleToolbar);
        backll = (LinearLayout) findViewById(R.id.back);

        userPrefs = AppUtils.setupToolbar(RequestCredit.this, R.string.requestCredit, titleToolbar
                , RequestCredit.this);

        token = userPrefs.getToken();
        userId = userPrefs.getUserId();


        backll.setOnClickListener(new RequestCreditHomeClickListener(this));
        sendBn.setOnClickListener(new RequestCreditClickListener(this));
    }

    public final void submit() {
        // The amount is sent as the raw field text; nothing here checks that it is numeric or not
        // empty.
        ApiClient.getInstance().buildService().addCredit(userId, token, amountEd.getText().toString(), notesEd.getText().toString())
                .enqueue(new RequestCreditCallback(this));

    }
}
