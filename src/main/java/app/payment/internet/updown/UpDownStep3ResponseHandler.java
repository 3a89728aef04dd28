/*
 * Handles the Step 3 price inquiry response. On RequestState "200" it reads the period dates and
 * invoice figures and opens PayUpDown with them, the customer data and the speed, duration and
 * limit values stored on the activity by the submit click. A "503" resets the saved session and
 * returns to login, and any other state shows the server message.
 */
package app.payment.internet.updown;

import com.android.volley.Response;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep3;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep3ResponseHandler implements Response.Listener {
    public final UpDownStep3 activity;

    public UpDownStep3ResponseHandler(UpDownStep3 step3) {
        activity = step3;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        Log.e("** response", response.toString());
        try {
            JSONObject responseJsonObject = response.getJSONObject("Response");
            String RequestState = responseJsonObject.getString("RequestState");
            String Message = responseJsonObject.getString("Message");
            // Any missing key, including those under InvoiceDetails, throws before the intent is
            // built, so no partial data reaches the payment screen.
            if (RequestState.equals("200")) {
                String StartDate = response.getString("StartDate");
                String EndDate = response.getString("EndDate");
                JSONObject invoiceObject = response.getJSONObject("InvoiceDetails");
                String ServiceCost = invoiceObject.getString("ServiceCost");
                String Commission = invoiceObject.getString("Commission");
                String EndUserPay = invoiceObject.getString("EndUserPay");
                String AmountInServiceProvider = invoiceObject.getString("AmountInServiceProvider");
                // getBoolean accepts a JSON boolean or the strings "true" and "false"; any other
                // value throws JSONException.
                Boolean BalancePayable = invoiceObject.getBoolean("BalancePayable");
                Intent intent = new Intent(activity, PayUpDown.class);
                intent.putExtra("StartDate", StartDate);
                intent.putExtra("EndDate", EndDate);
                intent.putExtra("ServiceCost", ServiceCost);
                intent.putExtra("Commission", Commission);
                intent.putExtra("EndUserPay", EndUserPay);
                intent.putExtra("AmountInServiceProvider", AmountInServiceProvider);
                intent.putExtra("BalancePayable", BalancePayable);
                intent.putExtra("CustomerName", activity.customerName);
                intent.putExtra("CustomerPhone", activity.customerPhone);
                intent.putExtra("AccountNumber", activity.AccountNumber);
                intent.putExtra("valuePromotion", activity.valuePromotion);
                // The extra keys valueSpeed, valueDuration and valueLimit differ from the activity
                // field names, so the payment screen must read these keys.
                intent.putExtra("valueSpeed", activity.adslSpeed);
                intent.putExtra("valueDuration", activity.adslDuration);
                intent.putExtra("valueLimit", activity.adslLimit);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else if (RequestState.equals("503")) {
                // Session rejected: reset the stored user data and go back to login
                activity.preferences = activity.getSharedPreferences("userinfo", 0);
                activity.preferences.edit().putString("usertoken", "x").apply();
                activity.preferences.edit().putString("userid", "x").apply();
                activity.preferences.edit().putString("credit", "0").apply();
                Intent intent = new Intent(activity, Login.class);
                // NEW_TASK with CLEAR_TASK leaves Login alone in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, Message, Toast.LENGTH_SHORT).show();
                // Within this method only this branch closes the dialog; the other two branches
                // leave the screen.
                activity.helper.progressDialogBox.dismiss();
            }
        } catch (JSONException e) {
            // A malformed body only prints the stack trace; no toast is shown.
            e.printStackTrace();
        }
    }
}
