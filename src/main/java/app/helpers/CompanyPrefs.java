package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The company's details that Home2 stores in the "companyData" preferences (the customer-service
 * number and the text printed below receipts), read back for the receipts.
 */
public class CompanyPrefs {
    public Context context;

    public CompanyPrefs(Context context) {
        this.context = context;
    }

    /**
     * Looked up on each call, so a value that Home2 stores later is read back at once; private
     * mode keeps the file to this app.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences("companyData", Context.MODE_PRIVATE);
    }

    /** The customer-service number; empty until Home2 has stored the company data. */
    public String getPhone() {
        // A missing key gives "", never null.
        return preferences().getString("Phone", "");
    }

    /** The text printed below a receipt; empty until Home2 has stored the company data. */
    public String getTextBelow() {
        return preferences().getString("TextBelow", "");
    }
}
