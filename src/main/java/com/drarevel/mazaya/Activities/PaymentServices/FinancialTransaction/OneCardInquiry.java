/*
 * Shows a OneCard amount picker with number and phone fields, and sends a shipping-invoice inquiry
 * for service "27". onCreate fills the five-item amount spinner, copies the signed-in user's token
 * and id, and wires the back and inquiry buttons to listener classes. Those classes reach the
 * screen through its accessors, and the reply goes to OneCardInquiryCallback. cardAmount has to be
 * set before triggerInquiry runs, since sendInquiryRequest sends it as it stands.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.payment.listeners.InquiryHomeClickListener;
import app.payment.listeners.OneCardInquirySubmitListener;
import app.payment.listeners.OneCardInquiryCallback;
import app.model.EnquiryAdapter;
import app.network.ApiClient;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class OneCardInquiry extends BaseActivity {
    public EditText numEditText, phoneEditText;
    public Button inquiryButton;
    public LinearLayout backLayout;
    public TextView titleView;
    public Spinner amountSpinner;
    /**
     * serviceId is fixed at "27". phoneText and numberText are only used if the submit listener
     * fills them.
     */
    public String serviceId = "27", phoneText, numberText;
    /**
     * userToken and userId are filled in onCreate, before either button can be tapped; cardAmount
     * stays null until setCardAmount runs.
     */
    public String userToken, userId,cardAmount;
    /**
     * loadingHelper stays null until setLoadingHelper is called.
     */
    public DialogHelper loadingHelper ;
    public UserPrefs merchantInfo;

    /**
     * The selected card amount goes as the service value; the entered number and phone go with
     * the payment, so the two trailing arguments are empty.
     */
    public final void sendInquiryRequest(){
        // The first argument is the fixed text "v1", and the reply is handled by
        // OneCardInquiryCallback with this activity as its context.
        ApiClient.getInstance().buildService().getShippingInvoice(
                "v1",
                cardAmount,
                userId,
                userToken,
                serviceId,
                "",
                "")
                .enqueue(new OneCardInquiryCallback(OneCardInquiry.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_inquiry);
        amountSpinner = (Spinner) findViewById(R.id.spinner_amount);
        numEditText = (EditText) findViewById(R.id.edit_num);
        phoneEditText = (EditText) findViewById(R.id.edit_phone);
        inquiryButton = (Button) findViewById(R.id.inq_oneCard);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout) findViewById(R.id.back);

        titleView.setText(getResources().getString(R.string.OneCard));

        // The spinner shows these five labels in this order, so position 0 is the 70-point card
        // and position 4 is the 950-point card.
        ArrayList<String> amountList = new ArrayList<>();
        amountList.add("OneCard-70 Points - 90 LE");
        amountList.add("OneCard-140 Points - 175 LE");
        amountList.add("OneCard-440 Points - 550 LE");
        amountList.add("OneCard-700 Points - 875 LE");
        amountList.add("OneCard-950 Points - 1200 LE");

        EnquiryAdapter adapter = new EnquiryAdapter(this, amountList);
        amountSpinner.setAdapter(adapter);

        // The token and id are copied into fields once here and then sent with every inquiry.
        merchantInfo = new UserPrefs(OneCardInquiry.this);
        userToken = merchantInfo.getToken();
        userId = merchantInfo.getUserId();

        backLayout.setOnClickListener(new InquiryHomeClickListener(OneCardInquiry.this));
        inquiryButton.setOnClickListener(new OneCardInquirySubmitListener(OneCardInquiry.this));
    }

    /**
     * Accessors through which the listener and callback classes read and set this screen's
     * state.
     */
    public static EditText getNumEditText(OneCardInquiry activity) {
        return activity.numEditText;
    }

    public static EditText getPhoneEditText(OneCardInquiry activity) {
        return activity.phoneEditText;
    }

    /**
     * These static setters return the value just stored, since an assignment expression yields it.
     */
    public static String setPhoneText(OneCardInquiry activity, String phoneText) {
        return activity.phoneText = phoneText;
    }

    public static String setNumberText(OneCardInquiry activity, String numberText) {
        return activity.numberText = numberText;
    }

    public DialogHelper getLoadingHelper() {
        return loadingHelper;
    }

    public void setLoadingHelper(DialogHelper loadingHelper) {
        this.loadingHelper = loadingHelper;
    }

    public UserPrefs getMerchantInfo() {
        return merchantInfo;
    }

    /**
     * cardAmount carries the card amount chosen in the spinner, e.g. "90".
     */
    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    /**
     * The entry point the listener classes use to send the inquiry.
     */
    public void triggerInquiry() {
        sendInquiryRequest();
    }
}
