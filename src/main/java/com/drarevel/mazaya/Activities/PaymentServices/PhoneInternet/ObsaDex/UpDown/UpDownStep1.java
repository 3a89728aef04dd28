/*
 * First step of the upgrade or downgrade flow: it sets up the phone input screen and sends the
 * number to the GetStep1 endpoint. In onCreate, when the network is available, it also posts an
 * account-data request, and AccountDataResponseListener uses the reply to fill creditUserText
 * through AccountDataLoader. The submit and back clicks go to listener classes that receive this
 * activity. requestStep1 uses the agent id and token that onCreate read from preferences, so
 * onCreate must have run before it is called.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import common.util.AppUtils;
import app.payment.internet.updown.UpDownStep1CategoriesListener;
import app.payment.internet.updown.UpDownStep1ErrorListener;
import app.payment.internet.updown.UpDownStep1ResponseListener;
import app.payment.internet.updown.UpDownStep1SubmitListener;
import app.utils.AccountDataErrorListener;
import app.utils.AccountDataLoader;
import app.utils.AccountDataResponseListener;
import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep1 extends BaseActivity {

    public EditText governCodeInput, phoneInput;
    public String governCode,userPhoneInput,inputText;
    public Button showResultButton;
    public Toolbar toolbar;
    public TextView creditUserText;
    public DialogHelper progressDialog;
    public RequestQueue requestQueue;
    public SharedPreferences userPrefs;
    public String userToken, userId;
    public AccountDataLoader accountDataLoader;

    // request data
    public final void requestStep1(String phone) {
        // The body has the phone number and the agent credentials. If put fails, the request is
        // still sent with the keys added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerPhone", phone);
            jsonObject.put("AgentId", userId);
            jsonObject.put("Secretkey", userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The phone is also given to the response listener, so it is still available when the
        // reply arrives.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                System.getProperty("mazaya.server", "https://pay-service.example/") + "/api/UpgradDowngrad/GetStep1", jsonObject,new UpDownStep1ResponseListener(this,phone), new UpDownStep1ErrorListener(this));
        int socketTimeout = 40000;
        // Timeout of 40 seconds. A retry count of -1 means Volley makes no second attempt.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1, 0.0F);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.activity_up_down_step1);
        toolbar = findViewById(R.id.toolbarUp);
        governCodeInput = findViewById(R.id.govern_codeUp);
        phoneInput = findViewById(R.id.tel_numUp);
        showResultButton = findViewById(R.id.show_resUp);
        creditUserText = findViewById(R.id.creditUser_I);
        progressDialog=new DialogHelper(this);
        requestQueue = Volley.newRequestQueue(this);
        accountDataLoader = new AccountDataLoader(this);
        userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Both fall back to "0" when no login data has been saved.
        userToken = userPrefs.getString("usertoken", "0");
        userId = userPrefs.getString("userid", "0");
        // The account data is only requested when a network is available. Otherwise creditUserText
        // keeps whatever the layout gives it.
        if (AppUtils.isNetworkAvailable(UpDownStep1.this)) {
            // load the account data shown in the credit text
            RequestQueue accountQueue = Volley.newRequestQueue(accountDataLoader.context);
            JSONObject accountJson = new JSONObject();
            try {
                // This endpoint uses the key names Id and tooken, which differ from the AgentId
                // and Secretkey keys in the step requests.
                accountJson.put("Id", userId);
                accountJson.put("tooken", userToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            accountQueue.add(new JsonObjectRequest(Request.Method.POST,
                    System.getProperty("mazaya.server", "https://pay-service.example/") + "/api/servicesapi/ACCOUNTDATA", accountJson,
                    new AccountDataResponseListener(accountDataLoader, creditUserText), new AccountDataErrorListener(accountDataLoader)));
            String accountNo = accountDataLoader.accountNumber;
        }
        if (getLanguage().equals("ar")) {
            toolbar.setNavigationIcon(R.drawable.right__arrow);
        } else {
            toolbar.setNavigationIcon(R.drawable.left__arrow);
        }
        showResultButton.setOnClickListener(new UpDownStep1SubmitListener(this));
        toolbar.setNavigationOnClickListener(new UpDownStep1CategoriesListener(this));


    }

}
