/*
 * Confirms a line purchase. With a network, it disables btnYes, installs a new DialogHelper that
 * shows progress and calls submitLineRequest; offline, it only shows a toast.
 */
package app.payment.buylines.listeners;

import android.view.View;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.mazaya.R;

public class PayClickListener implements View.OnClickListener {
    public final BuyLines buyLines;

    public PayClickListener(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(buyLines)) {
            // The button is disabled first so a repeated tap cannot send a second payment;
            // PaymentCallback turns it back on only on paths that keep this screen open.
            BuyLines.getBtnYes(buyLines).setClickable(false);
            BuyLines.setHelper(buyLines, new DialogHelper(buyLines));
            BuyLines.getHelper(buyLines).showProgress(false);
            BuyLines.submitLineRequest(buyLines);
        } else {
            AppUtils.showToast(buyLines, R.string.notConnect_internet, buyLines, 1);
        }
    }
}
