/*
 * Opens the edit-value dialog on the WellaVik screen when the view is clicked and a network is
 * available; without a network it only shows a toast.
 */
package app.wellavik.listeners;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.R;

public class WellaVikRetryClickListener implements View.OnClickListener {

    private final WellaVik bills;

    public WellaVikRetryClickListener(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(bills)) {
            WellaVik.showEditValueDialog(bills);
        } else {
            AppUtils.showToast(bills, R.string.notConnect_internet, bills, 0);
        }
    }
}
