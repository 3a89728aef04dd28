/*
 * Collects the details of a broker advertisement for service "23" or "24", read from the
 * "ServiceID" intent extra, and drives the pricing and payment requests for it. onCreate binds the
 * form fields, picks the toolbar title from the service id, loads the stored token and user id
 * through UserPrefs, and hands this activity to the back and pay listeners. The public fields are
 * the shared state: listener and callback objects receive the activity and can read or fill them.
 * showServiceDialog displays billText, commission, serviceCost, totalCost and sendVisible, and
 * submitAnnouncement sends whatever the fields hold at the moment it is called.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Advertisment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.broker.listeners.BrokerAdsConfirmClick;
import app.broker.listeners.BrokerAdsSubmitCallback;
import app.broker.listeners.BrokerAdsSubmitClick;
import app.broker.listeners.BrokerAdsToBrokerClick;
import app.broker.listeners.BrokerPaymentCallback;
import app.network.ApiClient;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class BrokerAdvertisements extends BaseActivity {

    public TextView titleToolbar;
    public LinearLayout backLayout;
    public EditText nameInput;
    public EditText nationalIdInput;
    public EditText lineTypeInput;
    public EditText numberInput;
    public EditText notesInput;
    public EditText subjectInput;
    public EditText formatInput;
    public EditText mobileInput;
    public EditText valueInput;
    public Button payButton;
    public EditText addressInput;

    public String advertiserAddress;
    public String brokerId;
    public String brokerName;
    public String userId;
    public String serviceId;
    public String advertiserName;
    public String advertiserNationalId;
    public String lineType;
    public String advertiserMobile;
    public String notes;
    public String subject;
    public String advertisingFormat;
    public String advertisingValue;
    public String billText;
    public String serviceCost;
    public String commission;
    public String totalCost;
    public UserPrefs toolbarHelper;
    public DialogHelper serviceInfo;
    public String serviceTitle;
    public Button sendButton;
    public boolean sendVisible;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_announcement);
        titleToolbar = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        nameInput = findViewById(R.id.name_in_broker_announcments);
        nationalIdInput = findViewById(R.id.national_id_broker_announcements);
        lineTypeInput = findViewById(R.id.linetype_broker_announcment);
        numberInput = findViewById(R.id.number_broker_announcment);
        notesInput = findViewById(R.id.notes_broker_announcment);
        subjectInput = findViewById(R.id.subject_broker_announcment);
        formatInput = findViewById(R.id.advertisingformat_broker_announcment);
        mobileInput = findViewById(R.id.mob_num_broker_announcment);
        valueInput = findViewById(R.id.value_broker_announcment);
        payButton = findViewById(R.id.pay_broker_announcment);
        addressInput = findViewById(R.id.address_broker_announcements);
        serviceId = getIntent().getStringExtra("ServiceID");
        // Only ids "23" and "24" choose a title; any other id leaves serviceTitle at its current
        // value.
        if (serviceId.equals("23")){
            serviceTitle = "الوسيط لمراكز الاسكندريه فقط";
        }else if (serviceId.equals("24")){
            serviceTitle = "اعلانات الوسيط";
        }
        titleToolbar.setText(serviceTitle);
        toolbarHelper = new UserPrefs(this);
        // As the names stand, brokerId holds the stored token and brokerName holds the stored user
        // id; both are passed in these positions to both server calls below.
        brokerId = toolbarHelper.getToken();
        brokerName = toolbarHelper.getUserId();
        backLayout.setOnClickListener(new BrokerAdsToBrokerClick(this));
        payButton.setOnClickListener(new BrokerAdsSubmitClick(this));

    }


    /**
     * The call is queued asynchronously and returns at once; the reply reaches
     * BrokerAdsSubmitCallback later, so fields it fills cannot be read right after this method
     * returns.
     */
    public final void requestServiceData() {
        ApiClient.getInstance().buildService().getShippingInvoice(
                "v1", userId, brokerName, brokerId, serviceId, "", "")
                .enqueue(new BrokerAdsSubmitCallback(this));
    }

    // sends the advertisement details and costs to the server
    public final void submitAnnouncement() {
        // Arguments are positional, so their order here must match the service method's parameter
        // order or values land in the wrong request fields.
        ApiClient.getInstance().buildService().payAdvertisement(
                brokerName, brokerId, advertisingFormat, advertisingValue, subject, advertiserName,
                advertiserNationalId, lineType, advertiserMobile, notes, serviceCost, commission,
                totalCost, advertiserAddress, serviceId)
                .enqueue(new BrokerPaymentCallback(this));
    }

    public final void showServiceDialog() {
        final Dialog servDialog = new Dialog(BrokerAdvertisements.this);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        servDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before setContentView, so these two
        // calls cannot be swapped.
        servDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        servDialog.setContentView(R.layout.diaog_adminstrative_ervices);
        TextView bill = servDialog.findViewById(R.id.passport_bill);
        TextView commission1 = servDialog.findViewById(R.id.passport_commision);
        TextView serviceCost1 = servDialog.findViewById(R.id.passport_serviceCost);
        TextView totalCost1 = servDialog.findViewById(R.id.passport_totalCost);
        // The field is replaced with the new dialog's button each time the dialog is shown.
        sendButton = servDialog.findViewById(R.id.passport_send);
        bill.setText(billText);
        commission1.setText(commission);
        serviceCost1.setText(serviceCost);
        totalCost1.setText(totalCost);
        servDialog.show();
        // sendVisible is false unless set beforehand, so the send button stays hidden and the
        // dialog only displays the costs.
        if (sendVisible == false) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }

        // The listener receives the dialog as well as the activity, so it can act on this dialog
        // instance.
        sendButton.setOnClickListener(new BrokerAdsConfirmClick(this, servDialog));
    }
}
