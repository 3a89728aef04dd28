package app.wellavik.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.R;

/**
 * Opens the edit-value dialog only when the device is connected.
 */
public class WellaVikRetryClickListener implements View.OnClickListener {

    private final WellaVik bills;

    public WellaVikRetryClickListener(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onClick(View v) {
        if (c.a.a.a.a_2.a(bills)) {
            WellaVik.showEditValueDialog(bills);
        } else {
            c.a.a.a.a_2.a(bills, R.string.notConnect_internet, bills, 0);
        }
    }
}
