/*
 * Collects a governorate, a phone number and a package choice for a Gigat recharge, and sends two
 * kinds of request through ApiClient. onCreate binds the views, fills the governorate spinner from
 * a fixed list, and reads the stored token and user id. It then attaches listener objects from
 * app.payment.gigat.listeners to the package button, the submit button and the back area. The send
 * methods build their calls only from fields that the public setters fill, and the replies go to
 * EnquiryFetchCallback and ChargeEnquiryCallback.
 */
package com.drarevel.mazaya.Activities.PaymentServices.GigatCharge;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.payment.gigat.listeners.ChargeEnquiryCallback;
import app.payment.gigat.listeners.EnquiryConfirmListener;
import app.payment.gigat.listeners.EnquiryFetchCallback;
import app.payment.gigat.listeners.EnquirySubmitListener;
import app.payment.gigat.listeners.HomeNavigationListener;
import app.model.EnquiryAdapter;
import app.model.packages.PackageItem;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.helpers.StringUtils;
import app.network.ApiClient;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class AddGigatEnquiry extends BaseActivity {
    /**
     * These four fields start null and are written only through the setters. sendGigatEnquiry
     * reads chargeCode and govCode, and sendGigatCharge reads phoneNumber and typeCode, so the
     * matching setters must run before each send or null is passed.
     */
    public String govCode;
    public String typeCode;
    public String chargeCode;
    public String phoneNumber;
    public Spinner typeSpinner;
    public Spinner govSpinner;
    public EditText phoneInput;
    public Button chargeTypeButton;
    public Button submitButton;
    public EnquiryAdapter typeAdapter;
    public TextView textTypeChargeView;
    public UserPrefs prefs;
    /**
     * userName is filled from prefs.getToken(), not from a stored name, and userId from
     * prefs.getUserId(); both stay null until onCreate has run.
     */
    public String userName;
    public String userId;
    public StringUtils sessionHelper;
    public TextView titleView;
    public DialogHelper firstHelper;
    public DialogHelper secondHelper;
    public LinearLayout backLayout;
    /**
     * Neither list is created in this class; both are assigned only through their setters and are
     * null until then.
     */
    public ArrayList<String> chargeTypeList;
    public ArrayList<PackageItem> resultList;

    /*
     * The accessors below hand the activity's fields to the listener and callback classes in
     * app.payment.gigat.listeners, which receive this activity instance.
     */
    public Button getSubmitButton() {
        return submitButton;
    }

    public Button getChargeTypeButton() {
        return chargeTypeButton;
    }

    public TextView getTypeChargeView() {
        return textTypeChargeView;
    }

    public EditText getPhoneInput() {
        return phoneInput;
    }

    public Spinner getGovSpinner() {
        return govSpinner;
    }

    public Spinner getTypeSpinner() {
        return typeSpinner;
    }

    public UserPrefs getPrefs() {
        return prefs;
    }

    public StringUtils getSessionHelper() {
        return sessionHelper;
    }

    /** The loading dialog of the enquiry request. */
    public DialogHelper getFirstHelper() {
        return firstHelper;
    }

    public void setFirstHelper(DialogHelper helper) {
        firstHelper = helper;
    }

    /** The loading dialog of the package list request. */
    public DialogHelper getSecondHelper() {
        return secondHelper;
    }

    public void setSecondHelper(DialogHelper helper) {
        secondHelper = helper;
    }

    public String getGovCode() {
        return govCode;
    }

    public void setGovCode(String code) {
        govCode = code;
    }

    public void setChargeCode(String code) {
        chargeCode = code;
    }

    public void setPhoneNumber(String number) {
        phoneNumber = number;
    }

    public void setTypeCode(String code) {
        typeCode = code;
    }

    /** The packages offered, in the order of the type spinner. */
    public ArrayList<PackageItem> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<PackageItem> list) {
        resultList = list;
    }

    /** The package names shown in the type spinner. */
    public ArrayList<String> getChargeTypeList() {
        return chargeTypeList;
    }

    public void setChargeTypeList(ArrayList<String> list) {
        chargeTypeList = list;
    }

    /** The adapter of the type spinner. */
    public EnquiryAdapter getGovAdapter() {
        return typeAdapter;
    }

    /**
     * Writes typeAdapter, the type spinner's adapter. The governorate adapter built in onCreate is
     * a local variable and is held only by govSpinner.
     */
    public void setGovAdapter(EnquiryAdapter adapter) {
        typeAdapter = adapter;
    }

    public final void sendGigatEnquiry() {
        // Passes chargeCode, userId, the stored token, the fixed "35", govCode and an empty last
        // argument. The call is queued with enqueue, and ChargeEnquiryCallback gets this activity
        // to handle the reply.
        ApiClient.getInstance().buildService().getShippingInvoice("v1", chargeCode, userId, userName, "35", govCode, "").enqueue(new ChargeEnquiryCallback(this));
    }
    public final void sendGigatCharge() {
        // Requests the package list for the entered phone and typeCode. The token comes before
        // userId here, which is the reverse of the order in sendGigatEnquiry. EnquiryFetchCallback
        // gets this activity to handle the reply.
        ApiClient.getInstance().buildService().getTeDataPackages(userName, userId, phoneNumber, typeCode).enqueue(new EnquiryFetchCallback(this));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gigat_enquiry);

        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        govSpinner = (Spinner) findViewById(R.id.spinner_gov_gigat);
        typeSpinner = (Spinner) findViewById(R.id.spinner_type);
        phoneInput = (EditText)findViewById(R.id.tel_gigat);
        submitButton = (Button)findViewById(R.id.btn_gigat);
        chargeTypeButton = (Button)findViewById(R.id.choose_chargeType);
        textTypeChargeView = (TextView)findViewById(R.id.texttypeCharge);

        sessionHelper = new StringUtils();


        titleView.setText(getResources().getString(R.string.add_gigat));

        // Each entry is text of the form "code - name". The list order is the spinner order, so a
        // selected position indexes straight into this list.
        ArrayList<String> governorateList = new ArrayList<>();
        governorateList.add("84 - Fayoum");
        governorateList.add("2 - Cairo");
        governorateList.add("18 - Badrasheen");
        governorateList.add("86 - Menia");
        governorateList.add("66 - Port Said");
        governorateList.add("96 - Quina");
        governorateList.add("95 - Luxor");
        governorateList.add("92 - Wadi");
        governorateList.add("69 - South");
        governorateList.add("40 - Gharbia");
        governorateList.add("3 - Alex");
        governorateList.add("13 - Qaliobia");
        governorateList.add("15 - El3sher Men Ramadan");
        governorateList.add("62 - Suez");
        governorateList.add("93 - souhag");
        governorateList.add("82 - Beni Souif");
        governorateList.add("65 - Red Sea");
        governorateList.add("50 - Daqahlia");
        governorateList.add("57 - Damietta");
        governorateList.add("47 - Kafr El - Sheikh");
        governorateList.add("88 - Assiut");
        governorateList.add("97 - Aswan");
        governorateList.add("64 - Ismalia");
        governorateList.add("46 - Marsa Matrouh");
        governorateList.add("48 - Menoufia");
        governorateList.add("68 - North Sinai");
        governorateList.add("45 - Behira");
        governorateList.add("55 - Sharkia");

        EnquiryAdapter govAdapter = new EnquiryAdapter(AddGigatEnquiry.this, governorateList);
        govSpinner.setAdapter(govAdapter);

        // Credentials are read once here, so later changes to the stored prefs are not seen by
        // this activity instance.
        prefs = new UserPrefs(AddGigatEnquiry.this);
        userName = prefs.getToken();
        userId = prefs.getUserId();

        // Listeners are attached only after every view, helper and credential above has been
        // assigned.
        chargeTypeButton.setOnClickListener(new EnquirySubmitListener(this));

        submitButton.setOnClickListener(new EnquiryConfirmListener(this));

        backLayout.setOnClickListener(new HomeNavigationListener(this));
    }
}
