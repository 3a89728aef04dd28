/*
 * Confirm button of the payment dialog. With a network connection it locks the send button, shows
 * the loading indicator, closes the dialog and submits the transaction. Without a connection it
 * only shows a toast and leaves the dialog open.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class ConfirmDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ServicePaymentFragment fragment;

    public ConfirmDialogListener(ServicePaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(fragment)) {
            // Making send unclickable before submitting blocks a second submission.
            // PaymentCallback4 makes it clickable again when the payment fails.
            ServicePaymentFragment.getSendButton(fragment).setClickable(false);
            ServicePaymentFragment.getLoadingIndicator(fragment).showProgress(false);
            dialog.dismiss();
            ServicePaymentFragment.callSubmitTransaction(fragment);
        } else {
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(),0);
        }
    }
}
