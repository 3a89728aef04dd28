/*
 * Third step of an internet package upgrade or downgrade. It shows the chosen promotion and three
 * spinners for speed, limitation and duration, filled from JSON arrays passed as extras in the
 * launching intent. onCreate loads the agent id and token from preferences, builds the option
 * lists and wires the back and submit listeners. sendStep3Request, also reachable through the
 * static requestStep3, posts the selection and hands the reply to UpDownStep3ResponseHandler or
 * UpDownStep3ErrorHandler.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import app.payment.internet.updown.UpDownStep3CategoriesClickListener;
import app.payment.internet.updown.UpDownStep3ErrorHandler;
import app.payment.internet.updown.UpDownStep3ResponseHandler;
import app.payment.internet.updown.UpDownStep3SubmitClickListener;

import app.model.EnquiryAdapter;
import app.model.PromotionItem;
import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep3 extends BaseActivity {

    public String customerPhone;
    public  String customerName;
    public Button details_step;
    public  String keyPromotion;
    public String secretKey;
    public String userId;
    public String valuePromotion;
    public  String AccountNumber;
    public Toolbar toolbar;
    public TextView valuePromotionSliver;
    public RequestQueue requestQueue;
    // For preferences
    public SharedPreferences preferences;
    /**
     * Each PromotionItem list and its matching String list are filled in the same loop, so spinner
     * position i maps to item i of the PromotionItem list.
     */
    public ArrayList<String> durationString;
    public ArrayList<String> limitationString;
    public ArrayList<String>speedString;
    public ArrayList<PromotionItem> durationList;
    public ArrayList<PromotionItem> limitationList;
    public ArrayList<PromotionItem> speedList;
    public Spinner durationSpinner;
    public Spinner limitSpinner;
    public Spinner speedSpinner;
    /**
     * Sent as Adsl_Duration, Adsl_Limitation and Adsl_Speed. Nothing in this class assigns them,
     * so they must be set before sendStep3Request runs.
     */
    public String adslDuration;
    public String adslLimit;
    public String adslSpeed;
    public DialogHelper helper;


    /**
     * Delegates to sendStep3Request on the given activity.
     */
    public static void requestStep3(UpDownStep3 activity) {
        activity.sendStep3Request();
    }

    public final void sendStep3Request()
    {
        // Create post data
        JSONObject data = new JSONObject();
        // The org.json put removes the key when the value is null, so any field still unset is
        // left out of the body instead of being sent as null.
        try {
            data.put("CustomerPhone",customerPhone);
            data.put("AgentId",userId);
            data.put("Secretkey",secretKey);
            data.put("PromotionValue",valuePromotion);
            data.put("Adsl_Duration",adslDuration);
            data.put("Adsl_Limitation",adslLimit);
            data.put("Adsl_Speed",adslSpeed);

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        // The base address comes from the mazaya.server system property, with a default. The body
        // is posted as JSON.
        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.POST, System.getProperty("mazaya.server", "https://payments.example/") + "/api/UpgradDowngrad/GetStep3", data, new UpDownStep3ResponseHandler(this), new UpDownStep3ErrorHandler(this));
        // Sets a 50 second timeout with zero backoff. Volley retries only while the attempt count
        // is at most the max retries, so a max of -1 makes the first failure final.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(50000,  -1, 0.0f));
        // requestQueue is created in onCreate, so this must not run before onCreate.
        requestQueue.add(jsonObjReq);

    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLocale();

        setContentView(R.layout.activity_up_down_step3);
        toolbar = (Toolbar) findViewById(R.id.toolbar_upDown);
        durationSpinner = (Spinner) findViewById(R.id.spiner_duration);
        limitSpinner = (Spinner) findViewById(R.id.spiner_limit);
        speedSpinner = (Spinner) findViewById(R.id.spiner_speed);
        details_step = (Button) findViewById(R.id.details_step);
        valuePromotionSliver = (TextView) findViewById(R.id.valuePromotion);

        helper = new DialogHelper(this);
        // Instantiate the RequestQueue.
        requestQueue = Volley.newRequestQueue(this);
        preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Missing credentials fall back to "0" rather than null, so both keys always appear in the
        // request body.
        secretKey = preferences.getString("usertoken", "0");
        userId = preferences.getString("userid", "0");

        // Here only "ar" gets the right arrow, and any other language gets the left one.
        if(getLanguage().equals("ar")){
            toolbar.setNavigationIcon(R.drawable.right__arrow);
        }else{
            toolbar.setNavigationIcon(R.drawable.left__arrow);
        }

        customerPhone = getIntent().getStringExtra("CustomerPhone");
         customerName = getIntent().getStringExtra("CustomerName");
        keyPromotion = getIntent().getStringExtra("keyPromotion");
        valuePromotion = getIntent().getStringExtra("valuePromotion");
         AccountNumber = getIntent().getStringExtra("AccountNumber");
        Log.e("*** pre", keyPromotion);
        // keyPromotion is the text shown to the user, while valuePromotion is what
        // sendStep3Request sends.
        valuePromotionSliver.setText(keyPromotion);

        try {
            // The extra holds a JSON array of objects with string Key and Value fields, for
            // example [{"Key":"A","Value":"1"}]. Key becomes the spinner text, and the
            // PromotionItem keeps both fields. A JSONException stops the loop and leaves the items
            // parsed before it in the lists.
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("Adsl_Speed"));
            Log.e("** Adsl_Speed", jsonArray.toString());
            speedList = new ArrayList<>(jsonArray.length());
            speedString = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                PromotionItem accountsItem = new PromotionItem();
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                accountsItem.setKey(jsonObject.getString("Key"));
                accountsItem.setValue(jsonObject.getString("Value"));
                speedList.add(accountsItem);
                speedString.add(jsonObject.getString("Key"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("** err", e.toString());
        }
        // The adapter sees only the Key strings, so a selected position has to be mapped back to
        // speedList by the same index.
        EnquiryAdapter speedAdapter = new EnquiryAdapter(this, speedString);
        speedSpinner.setAdapter(speedAdapter);

        try {
            // Same parsing as for speed, applied to the limitation options.
            JSONArray jsonArray1 = new JSONArray(getIntent().getStringExtra("Adsl_Limitation"));
            limitationList = new ArrayList<>(jsonArray1.length());
            limitationString = new ArrayList<>(jsonArray1.length());
            for (int i = 0; i < jsonArray1.length(); i++) {
                PromotionItem accountsItem = new PromotionItem();
                JSONObject jsonObject = (JSONObject) jsonArray1.get(i);
                accountsItem.setKey(jsonObject.getString("Key"));
                accountsItem.setValue(jsonObject.getString("Value"));
                limitationList.add(accountsItem);
                limitationString.add(jsonObject.getString("Key"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EnquiryAdapter limitationAdapter = new EnquiryAdapter(this, limitationString);
        limitSpinner.setAdapter(limitationAdapter);

        try {
            // Same parsing again for the duration options.
            JSONArray jsonArray2 = new JSONArray(getIntent().getStringExtra("Adsl_Duration"));
            durationList = new ArrayList<>(jsonArray2.length());
            durationString = new ArrayList<>(jsonArray2.length());
            for (int i = 0; i < jsonArray2.length(); i++) {
                PromotionItem accountsItem = new PromotionItem();
                JSONObject jsonObject = (JSONObject) jsonArray2.get(i);
                accountsItem.setKey(jsonObject.getString("Key"));
                accountsItem.setValue(jsonObject.getString("Value"));
                durationList.add(accountsItem);
                durationString.add(jsonObject.getString("Key"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EnquiryAdapter durationAdapter = new EnquiryAdapter(this, durationString);
        durationSpinner.setAdapter(durationAdapter);
        // These logs run only after all three lists have been parsed.
        Log.e("** Adsl_Speed", speedString.toString());
        Log.e("** Adsl_Limitation", limitationString.toString());
        Log.e("** Adsl_Duration", durationString.toString());
        // Back navigation goes to UpDownStep3CategoriesClickListener, and the details button goes
        // to UpDownStep3SubmitClickListener.
        toolbar.setNavigationOnClickListener(new UpDownStep3CategoriesClickListener(this));
        details_step.setOnClickListener(new UpDownStep3SubmitClickListener(this));

    }
}
