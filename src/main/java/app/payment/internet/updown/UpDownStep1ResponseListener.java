/*
 * Handles the JSON reply to the first up/down step. It reads RequestState and Message from the
 * nested Response object and branches on the state. State 200 opens UpDownStep2 with the
 * customer's details and promotions. State 503 resets the stored user data and restarts at Login.
 * Any other state shows the message and re-enables the form. The customer phone given to the
 * constructor is passed on to step 2 unchanged.
 */
package app.payment.internet.updown;

import com.android.volley.Response;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep1;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpDownStep1ResponseListener implements Response.Listener {

    private final UpDownStep1 step;
    private final String customerPhone;

    public UpDownStep1ResponseListener(UpDownStep1 step, String customerPhone) {
        this.step = step;
        this.customerPhone = customerPhone;
    }

    @Override
    public void onResponse(Object object) {
        JSONObject jsonResponse = (JSONObject) object;
        // The full reply is logged at error level before any parsing.
        Log.e("** response step1", jsonResponse.toString());

        try {
            // State and message come from a nested Response object, while the customer fields are
            // read from the top level of the same reply.
            JSONObject response = jsonResponse.getJSONObject("Response");
            final String state = response.getString("RequestState");
            final String message = response.getString("Message");

            // State is compared as text. Android's getString also turns a numeric 200 into "200",
            // so both forms match.
            if (state.equals("200")) {
                // If any of these three keys is missing, a JSONException is thrown before the
                // intent is built, so step 2 never opens and the progress dialog stays open.
                final String customerName = jsonResponse.getString("CustomerName");
                final String accountNumber = jsonResponse.getString("AccountNumber");
                final JSONArray promotions = jsonResponse.getJSONArray("Promotions");

                final Intent intent = new Intent(this.step, UpDownStep2.class);
                intent.putExtra("CustomerName", customerName);
                intent.putExtra("CustomerPhone", this.customerPhone);
                intent.putExtra("AccountNumber", accountNumber);
                // Promotions is passed as its JSON text, so UpDownStep2 has to parse it back into
                // an array.
                intent.putExtra("ArrayPromotions", promotions.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.step.startActivity(intent);
                // The dialog is dismissed only after startActivity has been called.
                this.step.progressDialog.progressDialogBox.dismiss();
            } else if (state.equals("503")) {
                // Session is no longer valid: reset the stored user data and return to the login screen
                this.step.userPrefs = this.step.getSharedPreferences("userinfo", 0);
                // Each value is written through its own editor and apply. The token, id and credit
                // are replaced by the placeholders x, x and 0 rather than removed.
                this.step.userPrefs.edit().putString("usertoken", "x").apply();
                this.step.userPrefs.edit().putString("userid", "x").apply();
                this.step.userPrefs.edit().putString("credit", "0").apply();
                final Intent intent = new Intent(this.step, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.step.startActivity(intent);

            } else {
                // Any other state shows the server's message, closes the dialog and re-enables the
                // show-result button for another try.
                Toast.makeText(this.step, message, Toast.LENGTH_SHORT).show();
                this.step.progressDialog.progressDialogBox.dismiss();
                this.step.showResultButton.setClickable(true);
            }

        } catch (JSONException e) {
            // A parse failure is only printed: the dialog stays open and the show-result button
            // stays disabled.
            e.printStackTrace();
        }
    }
}
