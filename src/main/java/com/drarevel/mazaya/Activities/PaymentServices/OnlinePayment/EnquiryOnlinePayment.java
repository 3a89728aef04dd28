/*
 * Runs a bill enquiry for one online payment service. onCreate reads the service id, name and
 * containList flag from the intent and picks the field label and input type by id. It then either
 * fetches the service's fee types, answered by a ServiceListCallback, or shows the result card at
 * once. The show-result button gets an EnquiryRetryClick bound to this activity. postCall
 * validates the input and enqueues the enquiry with a BillEnquiryCallback. Static accessors expose
 * the activity's state, and setTypes and bindTypes store and display the fetched types.
 */
package com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.payment.listeners2.BackToCategoryClick;
import app.payment.listeners2.EnquiryRetryClick;
import app.payment.listeners2.ServiceListCallback;
import app.payment.listeners2.BillEnquiryCallback;
import app.model.EnquiryAdapter;
import app.model.servicefees.ServiceFee;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class EnquiryOnlinePayment extends BaseActivity {

    public EditText numberInput, clientNumberInput;
    public Spinner typesSpinner;
    public TextView toolbarTitle, nameText;
    public Button showResultButton;
    public LinearLayout backButton, typesLayout, clientNumLayout, progressLayout;
    public CardView resultCard;
    public String serviceId, serviceName;
    public boolean hasList;
    /**
     * Both stay "" unless a type is chosen or service "342" needs a client number, and they are
     * sent that way.
     */
    public String clientNumber = "";
    public String selectedTypeId = "";
    public ArrayList<ServiceFee> types;
    public String accountId, accountToken, enteredNumber;
    public DialogHelper loader;
    public UserPrefs session;

    /**
     * Stores the list reference as-is and returns it. postCall later indexes it by the spinner
     * selection, so it must be set before a listed service is enquired.
     */
    public static ArrayList setTypes(EnquiryOnlinePayment payment, ArrayList list) {
        payment.types = list;
        return list;
    }

    public static LinearLayout getProgressLayout(EnquiryOnlinePayment payment) {
        return payment.progressLayout;
    }

    public static UserPrefs getSession(EnquiryOnlinePayment payment) {
        return payment.session;
    }

    public static Button getShowResultButton(EnquiryOnlinePayment payment) {
        return payment.showResultButton;
    }

    public static ArrayList getTypes(EnquiryOnlinePayment payment) {
        return payment.types;
    }

    public static DialogHelper getLoader(EnquiryOnlinePayment payment) {
        return payment.loader;
    }

    public static String getEnteredNumber(EnquiryOnlinePayment payment) {
        return payment.enteredNumber;
    }

    public static String getServiceId(EnquiryOnlinePayment payment) {
        return payment.serviceId;
    }

    public static String getServiceName(EnquiryOnlinePayment payment) {
        return payment.serviceName;
    }

    public static String getSelectedTypeId(EnquiryOnlinePayment payment) {
        return payment.selectedTypeId;
    }

    public static boolean containsList(EnquiryOnlinePayment payment) {
        return payment.hasList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_online_payment);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        showResultButton = findViewById(R.id.show_res);
        numberInput = findViewById(R.id.txtNum);
        nameText = findViewById(R.id.textName);
        progressLayout = findViewById(R.id.layoutProgress);
        resultCard = findViewById(R.id.layoutView);
        typesLayout = findViewById(R.id.layoutTypes);
        clientNumLayout = findViewById(R.id.layoutClientNum);
        typesSpinner = findViewById(R.id.spinnerTypes);
        clientNumberInput = findViewById(R.id.clientNumber);

        session = new UserPrefs(this);
        accountId = session.getUserId();
        accountToken = session.getToken();

        serviceId = getIntent().getStringExtra("serviceID");
        serviceName = getIntent().getStringExtra("serviceName");
        hasList = getIntent().getBooleanExtra("containList", false);

        toolbarTitle.setText(serviceName);

        // A missing "serviceID" extra gives null, and switching on a null string throws
        // NullPointerException, so the caller must pass it. Ids not listed keep the layout's
        // default label and input type; "248" and "247" change the label only.
        switch (serviceId) {
            case "237":
                AppUtils.setTextResource(this, R.string.mobile_num, nameText);
                numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "239":
                AppUtils.setTextResource(this, R.string.registrationNumber, nameText);
                numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "238":
                AppUtils.setTextResource(this, R.string.fawryCode, nameText);
                numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "248":
                AppUtils.setTextResource(this, R.string.payNum, nameText);
                break;
            case "247":
                AppUtils.setTextResource(this, R.string.orderNum, nameText);
                break;
            case "421":
            case "558":
                AppUtils.setTextResource(this, R.string.playerNum, nameText);
                break;
        }

        // Only service "342" shows the client-number field, and postCall then also requires it.
        if (serviceId.equals("342")) {
            clientNumLayout.setVisibility(View.VISIBLE);
        }

        // With a list, the result card appears only once showTypes runs. Offline, a toast is shown
        // and neither the card nor the types row is made visible here.
        if (hasList) {
            if (AppUtils.isNetworkAvailable(this)) {
                progressLayout.setVisibility(View.VISIBLE);
                ApiClient.getInstance().buildService().getOnlinePaymentServices(serviceId).enqueue(new ServiceListCallback(this));
            } else {
                AppUtils.showToast(this, R.string.notConnect_internet, this, 0);
            }
        } else {
            resultCard.setVisibility(View.VISIBLE);
        }

        //On Click Back Button
        backButton.setOnClickListener(new BackToCategoryClick(EnquiryOnlinePayment.this));

        //Clicking on Show Result Button
        showResultButton.setOnClickListener(new EnquiryRetryClick(EnquiryOnlinePayment.this));
    }

    public static void postCall(EnquiryOnlinePayment payment) {
        // Stored before validation, so getEnteredNumber reflects the latest attempt even when it
        // is rejected.
        payment.enteredNumber = payment.numberInput.getText().toString();
        if (payment.enteredNumber.isEmpty()) {
            AppUtils.showToast(payment, R.string.fill_all_f, payment, 0);
        } else if (payment.serviceId.equals("342") && payment.clientNumberInput.getText().toString().isEmpty()) {
            AppUtils.showToast(payment, R.string.fill_all_f, payment, 0);
        } else {
            // Clicks are disabled before the request so a second tap cannot send a duplicate
            // enquiry; this method does not re-enable the button.
            payment.showResultButton.setClickable(false);
            payment.loader = new DialogHelper(payment);
            payment.loader.showProgress(false);
            if (payment.hasList) {
                // The spinner's selected item id, passed through String and parseInt, is used as
                // an index into types; for example, item id 2 gives types.get(2).getValue(). This
                // relies on item ids equalling positions and on a row being selected.
                payment.selectedTypeId = payment.types.get(Integer.parseInt(String.valueOf(payment.typesSpinner.getSelectedItemId()))).getValue();
            }
            if (payment.serviceId.equals("342")) {
                payment.clientNumber = payment.clientNumberInput.getText().toString();
            }
            // Argument order is fixed: version "v1", type id, token, account id, service id,
            // entered number, client number.
            ApiClient.getInstance().buildService().enquireOnlinePayment("v1", payment.selectedTypeId, payment.accountToken, payment.accountId, payment.serviceId, payment.enteredNumber, payment.clientNumber).enqueue(new BillEnquiryCallback(payment));
        }
    }

    public static void bindTypes(EnquiryOnlinePayment payment, ArrayList list) {
        payment.showTypes(list);
    }

    /**
     * Keys are added in the same order as types, so spinner position i matches types.get(i), which
     * postCall depends on.
     */
    public final void showTypes(ArrayList<ServiceFee> types) {
        ArrayList<String> stringTypes = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            stringTypes.add(types.get(i).getKey());
        }
        EnquiryAdapter adapter = new EnquiryAdapter(this, stringTypes);
        typesSpinner.setAdapter(adapter);
        typesLayout.setVisibility(View.VISIBLE);
        resultCard.setVisibility(View.VISIBLE);
    }
}
