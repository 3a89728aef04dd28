package app.utils;

import android.util.Log;
import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Takes the ACCOUNTDATA reply: keeps the credit ("cridet1") in the loader and shows it in the
 * given text view.
 */
public class AccountDataResponseListener implements Response.Listener<JSONObject> {
    public final AccountDataLoader loader;
    public final TextView creditView;

    public AccountDataResponseListener(AccountDataLoader loader, TextView creditView) {
        this.loader = loader;
        this.creditView = creditView;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A reply without a credit leaves the view as it was.
        String credit = response.optString("cridet1", null);
        if (credit != null) {
            // The credit is stored before the view is set, so the loader and the screen hold the
            // same figure.
            loader.accountNumber = credit;
            creditView.setText(credit);
        } else {
            // The whole reply is logged to show what came instead of "cridet1". The user sees no
            // message.
            Log.e("** account data", response.toString());
        }
    }
}
