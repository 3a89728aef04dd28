/*
 * Validates the credit request form on click. It needs network access and non-empty amount and
 * notes fields. It then stores and shows a new DialogHelper on the screen and calls submit;
 * RequestCreditCallback later dismisses that same dialogHelper.
 */
package app.seller.ui.handlers;

import common.util.AppUtils;
import android.view.View;

import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.SystemService.SellerService.RequestCredit;
import com.drarevel.mazaya.R;

public class RequestCreditClickListener implements View.OnClickListener {
    public final RequestCredit requestCredit;

    public RequestCreditClickListener(RequestCredit requestCredit) {
        this.requestCredit = requestCredit;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(requestCredit)) {
            // Only empty strings are rejected. The amount is not checked to be numeric here, and
            // whitespace passes.
            if (!requestCredit.amountEd.getText().toString().isEmpty() && !requestCredit.notesEd.getText().toString().isEmpty()) {
                // The button is disabled before the request is sent so a second tap cannot send a
                // duplicate. RequestCreditCallback enables it again when the request fails.
                requestCredit.sendBn.setClickable(false);
                // The dialog is assigned before submit because the callback dismisses whatever
                // requestCredit.dialogHelper holds when the reply arrives.
                requestCredit.dialogHelper = new DialogHelper(requestCredit);
                requestCredit.dialogHelper.showProgress(false);
                requestCredit.submit();
            } else {
                AppUtils.showToast(requestCredit,R.string.fill_all_f, requestCredit,0);
            }
        } else {
            AppUtils.showToast(requestCredit,R.string.notConnect_internet, requestCredit,0);
        }
    }
}
