/*
 * Reads a code from the user and sends an enquiry for it with the session token and user id, then
 * holds the bill details in public fields. The submit listener and the response callback are both
 * given this activity and move data in and out through the static get_ and set_ methods.
 * sendEnquiry, run through invoke_enquiry, makes the request. The class itself neither parses the
 * reply nor fills the bill fields.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import app.payment.listeners.BTechBillCategoryListener;
import app.payment.listeners.BTechBillResponseCallback;
import app.payment.listeners.BTechBillSubmitListener;

import common.util.AppUtils;
import app.model.items.DynamicItem;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.List;

public class BTechBill extends BaseActivity {

    public EditText codeField;
    public Button enquiryButton;
    public TextView titleText;
    /**
     * successFlag is a Boolean object, so it is null until set_successFlag is called.
     */
    public Boolean successFlag;
    public LinearLayout backLayout;
    /**
     * serviceCode is the fixed "236" sent with every enquiry; enteredCode stays null until
     * set_enteredCode.
     */
    public String enteredCode, serviceCode = "236", sessionToken, sessionUser;
    public String billDueDate, billCustomerName, billStatus, billAmount, billReference;
    public List<DynamicItem> billList;
    /**
     * progressHelper is not created in onCreate and is null until set_progressHelper runs.
     */
    public DialogHelper progressHelper;
    /**
     * preferences is not assigned in onCreate; it holds a value only after set_preferences.
     */
    public SharedPreferences preferences;
    public UserPrefs sessionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btech_bill);

        titleText = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        codeField = findViewById(R.id.codeBTeck);
        enquiryButton = findViewById(R.id.enquiryBTech);

        // AppUtils.setupToolbar returns the UserPrefs whose token and user id are read once here,
        // so this screen does not see later changes to them.
        sessionInfo = AppUtils.setupToolbar(this, R.string.bTech, titleText, this);
        sessionToken = sessionInfo.getToken();
        sessionUser = sessionInfo.getUserId();

        enquiryButton.setOnClickListener(
                new BTechBillSubmitListener(this)
        );
        backLayout.setOnClickListener(
                new BTechBillCategoryListener(this)
        );
    }


  /**
   * The empty strings and "v1" are positional arguments of getShippingInvoice; enteredCode must be set
   * through set_enteredCode before the call, or null is sent.
   */
  public final void sendEnquiry() {
        // BTechBillResponseCallback handles the reply asynchronously, so this returns before any
        // bill field is set.
        ApiClient.getInstance().buildService().getShippingInvoice(
                        "v1", "", sessionUser, sessionToken,
                        serviceCode, enteredCode, ""
                ).enqueue(new BTechBillResponseCallback(this));
    }

    // getter and setter
    public static EditText get_codeField(BTechBill btechBill)
    {
        return btechBill.codeField;
    }

    public static Button get_enquiryButton(BTechBill btechBill)
    {
        return btechBill.enquiryButton;
    }

    public static String get_billReference(BTechBill btechBill)
    {
        return btechBill.billReference;
    }
    public static Boolean get_successFlag(BTechBill btechBill)
    {
        return btechBill.successFlag;
    }
    public static String get_enteredCode(BTechBill btechBill)
    {
        return btechBill.enteredCode;
    }
    public static String get_billDueDate(BTechBill btechBill)
    {
        return btechBill.billDueDate;
    }
    public static String get_billCustomerName(BTechBill btechBill)
    {
        return btechBill.billCustomerName;
    }
    public static String get_billStatus(BTechBill btechBill)
    {
        return btechBill.billStatus;
    }
    public static String get_billAmount(BTechBill btechBill)
    {
        return btechBill.billAmount;
    }

    public static DialogHelper get_progressHelper(BTechBill btechBill)
    {
        return btechBill.progressHelper;
    }

    public static void invoke_enquiry(BTechBill btechBill)
    {
        // Sends with whatever enteredCode holds at call time.
        btechBill.sendEnquiry();
    }


    public static SharedPreferences get_preferences(BTechBill btechBill)
    {
        return btechBill.preferences;
    }
    /**
     * Returns a raw List. The field is declared as DynamicItem, but set_billList stores any List
     * without checking its elements.
     */
    public static List get_billList(BTechBill btechBill)
    {
        return btechBill.billList;
    }


    /**
     * Each setter stores its value on the given activity and returns that same value.
     */
    public static String set_billReference(BTechBill btechBill, String billReference)
    {
        btechBill.billReference= billReference;
        return billReference;
    }

    public static String set_billCustomerName(BTechBill btechBill, String billCustomerName)
    {
        btechBill.billCustomerName= billCustomerName;
        return billCustomerName;
    }


    public static List set_billList(BTechBill btechBill, List billList)
    {
        btechBill.billList = billList;
        return billList;
    }

    public static String set_billDueDate(BTechBill btechBill, String billDueDate)
    {
        btechBill.billDueDate= billDueDate;
        return billDueDate;
    }

    public static String set_billStatus(BTechBill btechBill, String billStatus)
    {
        btechBill.billStatus= billStatus;
        return billStatus;
    }
    public static Boolean set_successFlag(BTechBill btechBill, Boolean successFlag)
    {
        btechBill.successFlag= successFlag;
        return successFlag;
    }

    public static String set_billAmount(BTechBill btechBill, String billAmount)
    {
        btechBill.billAmount= billAmount;
        return billAmount;
    }
    public static DialogHelper set_progressHelper(BTechBill btechBill, DialogHelper progressHelper)
    {
        btechBill.progressHelper = progressHelper;
        return progressHelper;
    }

    public static String set_enteredCode(BTechBill btechBill, String enteredCode)
    {
        btechBill.enteredCode= enteredCode;
        return enteredCode;
    }
    public static SharedPreferences set_preferences(BTechBill btechBill, SharedPreferences preferences)
    {
        btechBill.preferences = preferences;
        return preferences;
    }

}
