/*
 * When a dialog button is clicked, cancels that dialog and then shows the error dialog of the
 * WellaVik screen's dialog helper.
 */
package app.wellavik.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;

public class WellaVikCancelDialogListener implements DialogInterface.OnClickListener {

    private final WellaVik bills;

    public WellaVikCancelDialogListener(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        WellaVik.getDialogHelper(bills).showErrorDialog(bills);
    }
}
