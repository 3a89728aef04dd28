/*
 * Asks for the bill again when the refresh view is clicked and a network is available; otherwise
 * it only shows a no-connection toast.
 */
package app.wellavik.listeners;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.R;

public class WellaVikRefreshClickListener implements View.OnClickListener {

    private final WellaVik bills;

    public WellaVikRefreshClickListener(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(bills)) {
            // No new dialog helper is created here, so one must already be set on the screen
            // before this click, or there is no helper to show progress.
            WellaVik.getYesButton(bills).setClickable(false);
            WellaVik.getDialogHelper(bills).showProgress(false);
            WellaVik.refreshBill(bills);
        } else {
            AppUtils.showToast(bills, R.string.notConnect_internet, bills, 0);
        }
    }
}
