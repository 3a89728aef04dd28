/*
 * Runs an enquiry-then-pay flow for one fixed service code. onCreate binds the views and reads
 * session values from the toolbar helper. sendEnquiry requests an invoice and hands the reply to a
 * callback built with this activity. showBillDialog shows bill, commission, service cost and total
 * in a dialog, and submitPayment posts those same field values. The static set, get and invoke
 * helpers let other classes that hold an instance read and write these fields and trigger each
 * step, so the fields are the state shared between them.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Channels;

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

import app.network.ApiClient;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.payment.channels.listeners.SignalDismissListener;
import app.payment.channels.listeners.SignalResponseCallback;
import app.payment.channels.listeners.SignalResultCallback;
import app.payment.channels.listeners.SignalRetryListener;
import app.payment.channels.listeners.SignalSendListener;
import app.payment.channels.listeners.SignalToCategoryListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class SendSignal extends BaseActivity {
    public Button enquirySendButton;
    public EditText cardNumberInput;
    public String sessionKey;
    public String sessionUser;
    /**
     * Sent unchanged as the service code in both the enquiry and the payment request.
     */
    public String serviceCode = "216";
    public LinearLayout backLayout;
    public UserPrefs toolbarHelper;
    public String targetNumber;
    public Dialog dialog;
    public DialogHelper loader;
    public String bill;
    public String serviceCost;
    public String commission;
    public String totalCost;
    /**
     * When false, showBillDialog hides the confirm button so no payment can be started from the
     * dialog.
     */
    public boolean hasEnoughCredit;
    public Button yesButton;

    /**
     * Only the two session values and the service code vary here; every other argument is a fixed
     * string. The call is enqueued, so the reply is handled later by SignalResponseCallback rather
     * than in this method.
     */
    public final void sendEnquiry() {
        ApiClient.getInstance().buildService().getShippingInvoice("v1", "", sessionKey, sessionUser, serviceCode, "", "")
                .enqueue(new SignalResponseCallback(this));
    }

    /**
     * Posts targetNumber, bill, totalCost and commission as they stand in the fields, so they must
     * be stored through the static setters before this runs; serviceCost is not sent.
     */
    public final void submitPayment() {
        ApiClient.getInstance().buildService().payInvoiceWithNote(sessionKey, sessionUser, serviceCode, targetNumber, "", bill, totalCost, commission, "", "", "")
                .enqueue(new SignalResultCallback(this));
    }

    public final void showBillDialog() {
        dialog = new Dialog(SendSignal.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.diaolg_evriza);

        TextView billText = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView commissionText = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView serviceCostText = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        TextView totalCostText = (TextView) dialog.findViewById(R.id.passport_totalCost);
        TextView phoneNumberText = (TextView) dialog.findViewById(R.id.phone_number_air);
        LinearLayout phoneLayout = (LinearLayout) dialog.findViewById(R.id.lin_phone);
        // The phone row is hidden, while the phone number text inside the dialog is made visible
        // further down.
        phoneLayout.setVisibility(View.GONE);
        yesButton = (Button) dialog.findViewById(R.id.yes);
        Button noButton = (Button) dialog.findViewById(R.id.no);
        billText.setText(bill);
        commissionText.setText(commission);


        serviceCostText.setText(serviceCost);
        totalCostText.setText(totalCost);
        phoneNumberText.setVisibility(View.VISIBLE);


        // The dialog is shown before the credit check, which only changes views inside the dialog
        // that is already showing.
        dialog.show();

        // With too little credit, the pay button is hidden and the other button is relabelled with
        // the not-enough-credit message. The enquiry button and card input are re-enabled so the
        // user can start again. loader must already be set at this point, or dismissing its
        // progress dialog throws a NullPointerException.
        if (!hasEnoughCredit) {
            yesButton.setVisibility(View.GONE);
            noButton.setText(getResources().getString(R.string.notenough_credit));
            enquirySendButton.setClickable(true);
            cardNumberInput.setEnabled(true);
            loader.progressDialogBox.dismiss();

        }

        // Both listeners are attached in either branch, including the yes listener on a button
        // that may be hidden.
        yesButton.setOnClickListener(new SignalRetryListener(this));
        noButton.setOnClickListener(new SignalDismissListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_signal);
        backLayout = (LinearLayout) findViewById(R.id.back);
        enquirySendButton = (Button) findViewById(R.id.enquirySend);
        cardNumberInput = (EditText) findViewById(R.id.cardNumber);
        // setupToolbar receives the title view and this activity and returns the UserPrefs object
        // that the session values are read from.
        toolbarHelper = AppUtils.setupToolbar(this, R.string.sendSignal, (TextView) findViewById(R.id.titleToolbar), SendSignal.this);
        // Read once at creation; sendEnquiry and submitPayment reuse these values on every call.
        sessionUser = toolbarHelper.getToken();
        sessionKey = toolbarHelper.getUserId();
        backLayout.setOnClickListener(new SignalToCategoryListener(this));
        enquirySendButton.setOnClickListener(new SignalSendListener(this));
    }

    /**
     * Each static helper below acts on the given instance; every setter returns the value it
     * stored.
     */
    public static String setTargetNumber(SendSignal x, String v) {
        x.targetNumber = v;
        return v;
    }

    public static EditText getCardNumberInput(SendSignal x) {
        return x.cardNumberInput;
    }

    public static void invokeShowBillDialog(SendSignal x) {
        x.showBillDialog();
    }

    public static String getTargetNumber(SendSignal x) {
        return x.targetNumber;
    }

    public static String setBill(SendSignal x, String v) {
        x.bill = v;
        return v;
    }

    public static String setServiceCost(SendSignal x, String v) {
        x.serviceCost = v;
        return v;
    }

    public static String setCommission(SendSignal x, String v) {
        x.commission = v;
        return v;
    }

    public static String setTotalCost(SendSignal x, String v) {
        x.totalCost = v;
        return v;
    }

    public static UserPrefs getToolbarHelper(SendSignal x) {
        return x.toolbarHelper;
    }

    public static boolean setHasEnoughCredit(SendSignal x, boolean v) {
        x.hasEnoughCredit = v;
        return v;
    }

    public static Button getYesButton(SendSignal x) {
        return x.yesButton;
    }

    public static void invokeSubmitPayment(SendSignal x) {
        x.submitPayment();
    }

    public static Dialog getDialog(SendSignal x) {
        return x.dialog;
    }

    public static Button getEnquirySendButton(SendSignal x) {
        return x.enquirySendButton;
    }

    public static DialogHelper getLoader(SendSignal x) {
        return x.loader;
    }

    public static DialogHelper setLoader(SendSignal x, DialogHelper v) {
        x.loader = v;
        return v;
    }

    public static void invokeSendEnquiry(SendSignal x) {
        x.sendEnquiry();
    }
}
