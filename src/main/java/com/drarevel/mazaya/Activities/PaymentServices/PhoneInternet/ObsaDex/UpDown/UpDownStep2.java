/*
 * Shows the promotions sent by step 1 as a list, and requests step 2 for the one the user taps.
 * onCreate parses the ArrayPromotions JSON extra into PromotionItem objects, skipping its first
 * element, and attaches a PromotionAdapter whose select listener is this activity.
 * onPromotionSelected posts the phone, the agent credentials and the chosen value to GetStep2, and
 * passes both value and key on to the response handler.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import app.adapters.PromotionAdapter;
import common.util.AppUtils;
import app.payment.internet.updown.UpDownStep2BackClickListener;
import app.payment.internet.updown.UpDownStep2ErrorHandler;
import app.payment.internet.updown.UpDownStep2ResponseHandler;
import app.helpers.DialogHelper;
import app.model.PromotionItem;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep2 extends BaseActivity implements PromotionAdapter.OnPromotionSelectListener {

    public String customerName, accountNumber, customerPhone,userId,userToken;
    public RequestQueue requestQueue;
    public RecyclerView promotionsList;
    public PromotionAdapter promotionAdapter;
    public DialogHelper  progressDialog;
    public SharedPreferences userPrefs;
    public ArrayList<PromotionItem> promotions;
    public Toolbar toolbar;

    // request data
    @Override
    public void onPromotionSelected(String promotionValue, String promotinKey) {
        // Without a network connection only a toast is shown and no request is sent.
        if (AppUtils.isNetworkAvailable(UpDownStep2.this)) {
            progressDialog.showProgress(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("CustomerPhone", customerPhone);
                jsonObject.put("AgentId", userId);
                jsonObject.put("Secretkey", userToken);
                jsonObject.put("PromotionValue", promotionValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The response handler gets both the value and the key of the chosen promotion. The
            // request body carries only the value.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    System.getProperty("mazaya.server", "https://pay-service.example/") + "/api/UpgradDowngrad/GetStep2", jsonObject, new UpDownStep2ResponseHandler(this,promotionValue,promotinKey), new UpDownStep2ErrorHandler(this));
            int socketTimeout = 40000;
            // Timeout of 40 seconds. A retry count of -1 means Volley makes no second attempt.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1, 0.0F);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
        }
        else
        {
            AppUtils.showToast(this,R.string.notConnect_internet,this,1);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.activity_up_down_step2);
        toolbar = findViewById(R.id.toolbar_upDown);
        promotionsList = findViewById(R.id.recyclePremotion);
        progressDialog=new DialogHelper(this);
        requestQueue = Volley.newRequestQueue(this);
        userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        userToken = userPrefs.getString("usertoken", "0");
        userId = userPrefs.getString("userid", "0");
        if (getLanguage().equals("ar")) {
            toolbar.setNavigationIcon(R.drawable.right__arrow);
        } else {
            toolbar.setNavigationIcon(R.drawable.left__arrow);
        }

        // Read from the step 1 intent. Only customerPhone is used in the request. The other two
        // are kept in public fields.
        customerName = getIntent().getStringExtra("CustomerName");
        accountNumber = getIntent().getStringExtra("AccountNumber");
        customerPhone = getIntent().getStringExtra("CustomerPhone");

        try {
            // A malformed array, or an element without Key or Value, throws before the adapter is
            // created. The exception is caught, so the list then stays empty.
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("ArrayPromotions"));
            promotions = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // Element 0 is always skipped. For example, an array of 4 objects shows 3
                // promotions, taken from indexes 1 to 3.
                if (i != 0) {
                    PromotionItem promotionItem = new PromotionItem();
                    promotionItem.setKey(jsonObject.getString("Key"));
                    promotionItem.setValue(jsonObject.getString("Value"));
                    promotions.add(promotionItem);
                }
            }
            promotionAdapter = new PromotionAdapter(promotions, UpDownStep2.this);
            // Setting the listener sends taps on a promotion to onPromotionSelected with that
            // item's value and key.
            promotionAdapter.listener = UpDownStep2.this;
            promotionsList.setLayoutManager(new LinearLayoutManager(UpDownStep2.this, LinearLayoutManager.VERTICAL, false));
            promotionsList.setAdapter(promotionAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new UpDownStep2BackClickListener(this));

    }



}
