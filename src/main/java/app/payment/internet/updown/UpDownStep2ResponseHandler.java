/*
 * Handles a Step 2 response whose Response object carries a RequestState code. A "200" forwards
 * the speed, limitation and duration option arrays plus customer and promotion data to Step 3. A
 * "503" wipes the stored session values and returns to login. Any other code shows the server
 * Message and closes the progress dialog.
 */
package app.payment.internet.updown;

import com.android.volley.Response;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep2;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep2ResponseHandler implements Response.Listener {
    public final UpDownStep2 activity;
    public final String promotionValue;
    public final String promotionKey;

    public UpDownStep2ResponseHandler(UpDownStep2 step2, String promotionValue, String promotionKey) {
        activity = step2;
        this.promotionValue = promotionValue;
        this.promotionKey = promotionKey;
    }

    @Override
    public void onResponse(Object result) {
        // The listener is raw, so the body is cast here; a result that is not a JSONObject throws
        // ClassCastException.
        JSONObject response = (JSONObject) result;
        Log.e("** response step2", response.toString());
        try {
            // A missing key makes getJSONObject or getString throw JSONException, which skips
            // every branch and lands in the catch below.
            JSONObject responseJsonObject = response.getJSONObject("Response");
            String requestState = responseJsonObject.getString("RequestState");
            String message = responseJsonObject.getString("Message");
            if (requestState.equals("200")) {
                JSONArray adslSpeedJsonArray = response.getJSONArray("Adsl_Speed");
                JSONArray adslLimitationJsonArray = response.getJSONArray("Adsl_Limitation");
                JSONArray adslDurationJsonArray = response.getJSONArray("Adsl_Duration");
                Intent intent = new Intent(activity, UpDownStep3.class);
                // Intent extras cannot hold a JSONArray, so each array travels as JSON text and
                // Step 3 has to parse it back.
                intent.putExtra("Adsl_Speed", adslSpeedJsonArray.toString());
                intent.putExtra("Adsl_Limitation", adslLimitationJsonArray.toString());
                intent.putExtra("Adsl_Duration", adslDurationJsonArray.toString());
                intent.putExtra("CustomerName", activity.customerName);
                intent.putExtra("CustomerPhone", activity.customerPhone);
                intent.putExtra("AccountNumber", activity.accountNumber);
                // The promotion pair comes from the constructor, not from the activity, so the
                // caller fixes it for each request.
                intent.putExtra("valuePromotion", promotionValue);
                intent.putExtra("keyPromotion", promotionKey);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else if (requestState.equals("503")) {
                // Session rejected: reset the stored user data and go back to login
                activity.userPrefs = activity.getSharedPreferences("userinfo", 0);
                activity.userPrefs.edit().putString("usertoken", "x").apply();
                activity.userPrefs.edit().putString("userid", "x").apply();
                activity.userPrefs.edit().putString("credit", "0").apply();
                Intent intent = new Intent(activity, Login.class);
                // NEW_TASK together with CLEAR_TASK makes Login the only activity in a fresh task,
                // so Back cannot reach the payment screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.progressDialog.progressDialogBox.dismiss();
            }
        } catch (JSONException e) {
            // A malformed body only prints the stack trace; no toast is shown.
            e.printStackTrace();
        }
    }
}
