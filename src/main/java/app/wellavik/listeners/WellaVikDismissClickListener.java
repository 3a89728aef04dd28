package app.wellavik.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;

/**
 * Closes the air charge dialog.
 */
public class WellaVikDismissClickListener implements View.OnClickListener {

    private final WellaVik bills;

    public WellaVikDismissClickListener(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onClick(View v) {
        WellaVik.getEvriZaDialog(bills).dismiss();
    }
}
