/*
 * Looks up invoices for a company number. onCreate binds the phone input and enquiry button and
 * reads session values from the toolbar helper. sendEnquiry sends those values with companyNumber
 * to the API and hands the reply to a callback built with this activity. The static helpers let
 * other classes that hold an instance set companyNumber, reach the views and loader, and trigger
 * the enquiry.
 */
package com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.payment.invoices.InvoiceEnquiryCallback;
import app.payment.invoices.InvoiceEnquiryClickListener;
import app.payment.invoices.InvoiceEnquiryHomeListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class CompanyInvoiceEnquiry extends BaseActivity {
    public String companyNumber;
    public Button enquiryButton;
    public EditText phoneInput;
    public String sessionKey;
    public String sessionUser;
    public LinearLayout backLayout;
    public UserPrefs toolbarHelper;
    /**
     * Never created in this class; it is only assigned through setLoader.
     */
    public DialogHelper loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_invoice);
        phoneInput = (EditText) findViewById(R.id.phone_company);
        enquiryButton = (Button) findViewById(R.id.enquiry_invoice);
        backLayout = (LinearLayout) findViewById(R.id.back);

        toolbarHelper = AppUtils.setupToolbar(this, R.string.companyInvoices, (TextView) findViewById(R.id.titleToolbar), CompanyInvoiceEnquiry.this);
        // Read once at creation and reused by every enquiry.
        sessionUser = toolbarHelper.getToken();
        sessionKey = toolbarHelper.getUserId();
        backLayout.setOnClickListener(new InvoiceEnquiryHomeListener(this));
        enquiryButton.setOnClickListener(new InvoiceEnquiryClickListener(this));
    }

    /**
     * companyNumber is not read from phoneInput here. It must be stored with setCompanyNumber
     * first, or a null reference is sent. The reply is handled asynchronously by
     * InvoiceEnquiryCallback.
     */
    public final void sendEnquiry() {
        ApiClient.getInstance().buildService().getCompanyInvoices(sessionKey,sessionUser,companyNumber)
                .enqueue(new InvoiceEnquiryCallback(this));

    }

    /**
     * Each setter below stores the value on the given instance and returns it.
     */
    public static String setCompanyNumber(CompanyInvoiceEnquiry x, String v) {
        x.companyNumber = v;
        return v;
    }

    public static String getCompanyNumber(CompanyInvoiceEnquiry x) {
        return x.companyNumber;
    }

    public static EditText getPhoneInput(CompanyInvoiceEnquiry x) {
        return x.phoneInput;
    }

    public static Button getEnquiryButton(CompanyInvoiceEnquiry x) {
        return x.enquiryButton;
    }

    public static DialogHelper getLoader(CompanyInvoiceEnquiry x) {
        return x.loader;
    }

    public static DialogHelper setLoader(CompanyInvoiceEnquiry x, DialogHelper v) {
        x.loader = v;
        return v;
    }

    public static void invokeSendEnquiry(CompanyInvoiceEnquiry x) {
        x.sendEnquiry();
    }

    public static UserPrefs getToolbarHelper(CompanyInvoiceEnquiry x) {
        return x.toolbarHelper;
    }
}
