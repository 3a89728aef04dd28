/*
 * Handles the JSON reply to the PayUpDown payment request according to its Message field. Done
 * dismisses the progress dialog, confirms the payment and starts printing: directly for a wireless
 * printer, or by listing paired devices for a Bluetooth one. One specific session message resets
 * the stored user data and restarts at Login. Any other message is shown and the pay button is
 * enabled again.
 */
package app.payment.internet.updown;

import com.android.volley.Response;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.PayUpDown;
import com.drarevel.mazaya.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDownPayResponseListener implements Response.Listener {

    private final PayUpDown payUpDown;

    public UpDownPayResponseListener(PayUpDown payUpDown) {
        this.payUpDown = payUpDown;
    }

    @Override
    public void onResponse(final Object object) {
        // The listener is raw, so the reply arrives as Object and is cast to the JSONObject it has
        // to be.
        JSONObject jsonResponse = (JSONObject) object;
        try {
            // getString throws JSONException when Message is missing. The catch below only prints
            // the trace, so the progress dialog stays open and the pay button stays disabled.
            final String message = jsonResponse.getString("Message");

            if ("Done".equals(message)) {
                this.payUpDown.progressDialog.progressDialogBox.dismiss();
                Toast.makeText(this.payUpDown, this.payUpDown.getResources().getString(R.string.paiddone), 1).show();

                // A printerType other than wireless or bluetooth skips printing; the dialog is
                // already dismissed and the toast has been shown.
                if (this.payUpDown.printerType.equals("wireless")) {
                    payUpDown.printReceipt();
                } else if (this.payUpDown.printerType.equals("bluetooth")) {
                    this.payUpDown.showPairedDevices();
                }
            } else if ("Invalied SecretKey".equals(message)) {
                // Session is no longer valid: reset the stored user data and return to the login screen
                this.payUpDown.sharedPreferences = this.payUpDown.getSharedPreferences("userinfo", 0);
                // Each value is written through its own editor and apply. The token, id and credit
                // are replaced by the placeholders x, x and 0 rather than removed.
                this.payUpDown.sharedPreferences.edit().putString("usertoken", "x").apply();
                this.payUpDown.sharedPreferences.edit().putString("userid", "x").apply();
                this.payUpDown.sharedPreferences.edit().putString("credit", "0").apply();
                final Intent intent = new Intent(this.payUpDown, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.payUpDown.startActivity(intent);
            } else {
                Toast.makeText(this.payUpDown, message, 0).show();
                // The dialog is dismissed and the button re-enabled so the user can retry after
                // reading the message.
                this.payUpDown.progressDialog.progressDialogBox.dismiss();
                this.payUpDown.payButton.setClickable(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
