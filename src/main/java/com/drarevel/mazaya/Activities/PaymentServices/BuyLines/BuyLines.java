/*
 * Runs the screen for requesting a new mobile line from one carrier. onCreate maps the "key_card"
 * Intent extra to a toolbar title and, when a connection is reported, asks the API for that
 * carrier's numbers through a BuyLinesFetchCallback that receives this activity. The static
 * getters and setters let the listener and callback objects, each built around this activity, read
 * its views and store values on it. Two call orders follow from that. The four cost strings must
 * be set before showChargeDialog builds the confirmation dialog. priceLineID, priceLine,
 * serviceType and numberLine must be set before submitLineRequest sends them.
 */
package com.drarevel.mazaya.Activities.PaymentServices.BuyLines;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import common.util.AppUtils;
import app.payment.buylines.listeners.BuyLinesFetchCallback;
import app.payment.buylines.listeners.CancelClickListener;
import app.payment.buylines.listeners.PayClickListener;
import app.payment.buylines.listeners.PaymentCallback;
import app.payment.buylines.listeners.OpenCategoryClickListener;
import app.payment.buylines.listeners.SubmitClickListener;
import app.adapters.CardTypeAdapter;
import billing.response.BillItem;
import app.network.ApiClient;
import app.network.ApiService;
import app.helpers.ConnectivityChecker;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

/**
 * Holds the views and request state of the buy-line screen; the fields are public and are also
 * exposed through static accessors.
 */
public class BuyLines extends BaseActivity {

    public EditText personNameInput;
    public EditText nationalNumInput, serialImeiInput;
    //UI
    public LinearLayout layoutProgress, lyBack;
    public CardView cardInputs_Charge;
    public Spinner spinnerCards;

    public TextView titleBar;
    public String cardType, userToken, userId;
    public String lineTitle;


    /**
     * Null until setArraySpinner runs, since nothing in onCreate creates this list.
     */
    public ArrayList<String> arraySpinner;
    /**
     * Null until setArrayItem stores a list.
     */
    public ArrayList<BillItem> arrayItem;
    public CardTypeAdapter cardTypeAdapter;

    public Button btnReqLine, btnYes;
    public Dialog dialog;
    public DialogHelper helper;


    //dialog
    public String firstCoastDialog, secondeCoastDialog, thiredCoastDialog, ferstPriceCoupon;
    /**
     * Boxed flag that stays null until setConnectedState is called, so getConnectedState can
     * return null.
     */
    public Boolean sConnected;

    public ApiService apiService;
    public UserPrefs sessionManagerUser;

    /**
     * Only priceLineID starts as an empty string; the other three stay null until their setters
     * run, and all four go into the order request.
     */
    public String numberLine, priceLine, priceLineID = "", serviceType;

    // accessors used by the click listeners and callbacks
    public static EditText getPersonNameInput(BuyLines lines) {
        return lines.personNameInput;
    }

    public static EditText getNationalNumInput(BuyLines lines) {
        return lines.nationalNumInput;
    }

    /**
     * Each setter in this class stores the given value on the activity and returns that same value
     * unchanged.
     */
    public static String setThiredCoastDialog(BuyLines lines, String s) {
        lines.thiredCoastDialog = s;
        return s;
    }

    public static String setSecondeCoastDialog(BuyLines lines, String s) {
        lines.secondeCoastDialog = s;
        return s;
    }

    public static LinearLayout getLayoutProgress(BuyLines lines) {
        return lines.layoutProgress;
    }

    /**
     * Returns a raw ArrayList, so callers get no element type from this getter, unlike
     * getArrayItem.
     */
    public static ArrayList getArraySpinner(BuyLines lines) {
        return lines.arraySpinner;
    }

    public static CardTypeAdapter getCardTypeAdapter(BuyLines lines) {
        return lines.cardTypeAdapter;
    }

    public static Button getBtnReqLine(BuyLines lines) {
        return lines.btnReqLine;
    }

    public static EditText getSerialImeiInput(BuyLines lines) {
        return lines.serialImeiInput;
    }

    public static UserPrefs getSessionManagerUser(BuyLines lines) {
        return lines.sessionManagerUser;
    }

    public static Dialog getDialog(BuyLines lines) {
        // Returns the dialog from the latest dialogChargeCooons call, or null if it has not been
        // shown yet.
        return lines.dialog;
    }

    public static Button getBtnYes(BuyLines lines) {
        return lines.btnYes;
    }

    public static DialogHelper getHelper(BuyLines lines) {
        return lines.helper;
    }

    public static Spinner getSpinnerCards(BuyLines lines) {
        return lines.spinnerCards;
    }

    public static ArrayList<BillItem> getArrayItem(BuyLines lines) {
        return lines.arrayItem;
    }

    public static void showChargeDialog(BuyLines lines) {
        // Builds a fresh confirmation dialog on every call from the cost strings stored at that
        // moment.
        lines.dialogChargeCooons();
    }

    public static String setFirstCoastDialog(BuyLines lines, String s) {
        lines.firstCoastDialog = s;
        return s;
    }

    public static String setFerstPriceCoupon(BuyLines lines, String s) {
        lines.ferstPriceCoupon = s;
        return s;
    }

    public static Boolean getConnectedState(BuyLines lines) {
        // Returns null until setConnectedState has been called.
        return lines.sConnected;
    }

    public static CardView getCardInputs(BuyLines lines) {
        return lines.cardInputs_Charge;
    }

    public static String setPriceLineID(BuyLines lines, String s) {
        lines.priceLineID = s;
        return s;
    }

    public static String setNumberLine(BuyLines lines, String s) {
        lines.numberLine = s;
        return s;
    }

    public static String setPriceLine(BuyLines lines, String s) {
        lines.priceLine = s;
        return s;
    }

    public static String setServiceType(BuyLines lines, String s) {
        lines.serviceType = s;
        return s;
    }

    public static Boolean setConnectedState(BuyLines lines, Boolean connected) {
        lines.sConnected = connected;
        return connected;
    }

    public static ArrayList setArrayItem(BuyLines lines, ArrayList list) {
        lines.arrayItem = list;
        return list;
    }

    public static ArrayList setArraySpinner(BuyLines lines, ArrayList list) {
        lines.arraySpinner = list;
        return list;
    }

    public static CardTypeAdapter setCardTypeAdapter(BuyLines lines, CardTypeAdapter adapter) {
        lines.cardTypeAdapter = adapter;
        return adapter;
    }

    public static DialogHelper setHelper(BuyLines lines, DialogHelper dialogHelper) {
        lines.helper = dialogHelper;
        return dialogHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_lines);
// find views
        personNameInput = (EditText) findViewById(R.id.clientName);
        nationalNumInput = (EditText) findViewById(R.id.nationalID);

        serialImeiInput = (EditText) findViewById(R.id.serial);
        spinnerCards = (Spinner) findViewById(R.id.spinnerLines);

        btnReqLine = (Button) findViewById(R.id.btnReqLine);

        layoutProgress = (LinearLayout) findViewById(R.id.linProgress);
        cardInputs_Charge = (CardView) findViewById(R.id.cardLines);

        lyBack = (LinearLayout) findViewById(R.id.back);

        titleBar = (TextView) findViewById(R.id.titleToolbar);
        // The service is built once here and reused by submitLineRequest.
        apiService = ApiClient.getInstance().buildService();
        sessionManagerUser = new UserPrefs(this);
        // Token and user id are read once at creation, so later requests send these values even if
        // the stored ones change.
        userToken = sessionManagerUser.getToken();
        userId = sessionManagerUser.getUserId();
        /**
         * get value from the Intent
         */
        cardType = getIntent().getStringExtra("key_card");
        // A missing "key_card" extra makes cardType null, and switching on a null String throws
        // NullPointerException. An unknown key matches no case and leaves lineTitle null.
        switch (cardType) {

            case "vodafone":
                lineTitle = getResources().getString(R.string.lineVod);

                break;


            case "etisalat":
                lineTitle = getResources().getString(R.string.lineEtislat);
                break;

            case "orange":
                lineTitle = getResources().getString(R.string.lineOrange);
                break;

            case "we":
                lineTitle = getResources().getString(R.string.lineWe);


                break;


        }
// handel lay out before start
        titleBar.setText(lineTitle);
        // When offline, only a toast is shown and no numbers are fetched, but the click listeners
        // below are still attached.
        if (ConnectivityChecker.getInstance(getApplicationContext()).isConnected()) {
            // The carrier key from the Intent, for example "orange", is sent unchanged as the last
            // argument.
            apiService.getNewLineMobileNumbers(userId, userToken, cardType).enqueue(new BuyLinesFetchCallback(this));
        } else {
            AppUtils.showToast(BuyLines.this, R.string.notConnect_internet, BuyLines.this, 1);

        }
        // The submit button's listener gets the activity, so it can read the inputs and spinner
        // through the static getters.
        btnReqLine.setOnClickListener(new SubmitClickListener(BuyLines.this));
        lyBack.setOnClickListener(new OpenCategoryClickListener(BuyLines.this));
    }


    //send Request Line to server
    public static void submitLineRequest(BuyLines lines) {

        // Sends the values stored through the setters, with priceLineID as "" if it was never set.
        // The call runs asynchronously and PaymentCallback handles its result.
        lines.apiService.orderMobileNumber(lines.priceLineID,
                lines.userId, lines.userToken, lines.priceLine, lines.serviceType, lines.numberLine)
                .enqueue(new PaymentCallback(lines));

    }

    /***************************************************
     * dialog
     ****************************************************/

    public final void dialogChargeCooons() {

        // Each call creates a new Dialog and replaces the field, so getDialog always returns the
        // most recent one.
        dialog = new Dialog(BuyLines.this);
        // A transparent window background lets only the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaolg_evriza);
        TextView priceTotel = (TextView) dialog.findViewById(R.id.passport_totalCost);
        TextView priceLineDalog = (TextView) dialog.findViewById(R.id.passport_bill);
        TextView priceCommissionDalog = (TextView) dialog.findViewById(R.id.passport_commision);
        TextView priceServiceDalog = (TextView) dialog.findViewById(R.id.passport_serviceCost);
        // Kept in a field, unlike btnNo, so other classes can reach it through getBtnYes.
        btnYes = (Button) dialog.findViewById(R.id.yes);
        Button btnNo = (Button) dialog.findViewById(R.id.no);
        // firstCoastDialog goes to the bill view, thiredCoastDialog to the total,
        // secondeCoastDialog to the service cost and ferstPriceCoupon to the commission.
        priceLineDalog.setText(firstCoastDialog);
        priceTotel.setText(thiredCoastDialog);
        priceServiceDalog.setText(secondeCoastDialog);
        priceCommissionDalog.setText(ferstPriceCoupon);
        btnNo.setOnClickListener(new CancelClickListener(BuyLines.this));
        btnYes.setOnClickListener(new PayClickListener(BuyLines.this));
        dialog.show();

    }

}
