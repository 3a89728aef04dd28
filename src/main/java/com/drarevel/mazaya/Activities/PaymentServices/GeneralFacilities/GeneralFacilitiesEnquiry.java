/*
 * Collects an account number and, for gas, a meter reading, then sends a bill enquiry. onCreate
 * reads the title, service id, bill id and bill name from the intent. It gets a UserPrefs from
 * AppUtils.setupToolbar, whose token and user id become companyCode and branchCode, shows the
 * meter-reading row only for bill id 232, and wires the back and submit listeners. sendEnquiry is
 * static and takes the activity, reading its fields at call time and enqueuing the request with a
 * BillEnquiryCallback on that same activity.
 */
package com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.payment.bills.BillEnquiryCallback;
import app.payment.bills.EnquirySubmitClickListener;
import app.payment.bills.EnquiryToCompaniesClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class GeneralFacilitiesEnquiry extends BaseActivity {

    public TextView titleText;
    public LinearLayout backLayout;
    public EditText accountNumberInput;
    public EditText meterReadingInput;
    public Button enquiryButton;
    public LinearLayout meterReadingLayout;
    public String title, serviceId = "";
    public UserPrefs billInfo;
    public DialogHelper loadingDialog;
    public String accountNumber;
    public String companyCode;
    public String branchCode;
    public String billsId = "";
    public String billsName = "";
    /**
     * Stays empty for bill types other than 232, so those enquiries send an empty reading.
     */
    public String meterReading = "";


    public static void sendEnquiry(GeneralFacilitiesEnquiry enquiry) {
        // only gas bills carry a meter reading
        if (enquiry.billsId.equals("232")) {
            enquiry.meterReading = enquiry.meterReadingInput.getText().toString();
        }
        Log.e("** MeterReading", enquiry.meterReading);
        // Argument order matters here: branchCode (from getUserId) comes before companyCode (from
        // getToken). accountNumber is sent as the field currently holds it, since this method
        // never reads accountNumberInput.
        ApiClient.getInstance().buildService().getShippingInvoice("v1", enquiry.serviceId, enquiry.branchCode, enquiry.companyCode, enquiry.billsId, enquiry.accountNumber, enquiry.meterReading).enqueue(new BillEnquiryCallback(enquiry));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_facilities_enquiry);

        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);
        accountNumberInput = (EditText) findViewById(R.id.num_elect);
        enquiryButton = (Button) findViewById(R.id.enquiry_elect);
        meterReadingInput = (EditText) findViewById(R.id.meteReading);
        meterReadingLayout = (LinearLayout) findViewById(R.id.meteReadingLayout);
        loadingDialog = new DialogHelper(GeneralFacilitiesEnquiry.this);

        title = getIntent().getStringExtra("title");
        serviceId = getIntent().getStringExtra("serviceID");
        billsId = getIntent().getStringExtra("billsID");
        billsName = getIntent().getStringExtra("billsName");

        billInfo = AppUtils.setupToolbar(titleText, title, this);
        companyCode = billInfo.getToken();
        branchCode = billInfo.getUserId();


        // Keeps the reading row in step with sendEnquiry, which reads meterReadingInput only for
        // this same id.
        if (billsId.equals("232")) {
            meterReadingLayout.setVisibility(View.VISIBLE);
        }

        backLayout.setOnClickListener(new EnquiryToCompaniesClickListener(this));
        enquiryButton.setOnClickListener(new EnquirySubmitClickListener(this));
    }
}
