/*
 * When the attached dialog is cancelled, dismisses the progress dialog box held by the WellaVik
 * screen's dialog helper.
 */
package app.wellavik.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;

public class WellaVikCancelListener implements DialogInterface.OnCancelListener{

    private final WellaVik bills;

    public WellaVikCancelListener(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        WellaVik.getDialogHelper(bills).progressDialogBox.dismiss();
    }
}
