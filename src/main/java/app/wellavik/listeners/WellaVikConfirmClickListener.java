/*
 * On confirm, stores the typed amount on the WellaVik screen, creates a fresh receipt helper
 * showing a progress dialog, and sends the bill request with that amount.
 */
package app.wellavik.listeners;

import android.view.View;
import android.widget.EditText;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;

public class WellaVikConfirmClickListener implements View.OnClickListener {

    private final EditText amountInput;
    private final WellaVik bills;

    public WellaVikConfirmClickListener(WellaVik bills, EditText amountInput) {
        this.bills = bills;
        this.amountInput = amountInput;
    }

    @Override
    public void onClick(View v) {
        WellaVik.setLastResponse(bills, amountInput.getText().toString());
        WellaVik.setReceiptHelper(bills, new DialogHelper(bills));
        WellaVik.getReceiptHelper(bills).showProgress(false);
        // The amount is read back through getLastResponse, so the request gets the text captured
        // above, not a second read of the field.
        WellaVik.sendBillRequest(bills, WellaVik.getLastResponse(bills));
    }
}
