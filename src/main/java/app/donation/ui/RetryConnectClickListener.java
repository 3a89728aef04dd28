package app.donation.ui;

import android.app.Dialog;
import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.R;

/**
 * Send button of DonationFragment's bill dialog: with a connection it blocks a second tap, closes
 * the dialog and submits the payment; PaymentCallback3 makes the button clickable again.
 */
public class RetryConnectClickListener implements View.OnClickListener {
    public final DonationFragment owner;
    public final Dialog dialog;

    public RetryConnectClickListener(DonationFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(owner)) {
            // This stops a second tap from submitting the same payment twice.
            owner.getSendButton().setClickable(false);
            owner.getProgressHolder().showProgress(false);
            dialog.dismiss();
            owner.submitPayment();
        } else {
            // 0 equals Toast.LENGTH_SHORT.
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), 0);
        }
    }
}
