/*
 * Handles the confirm button of a DonationEgyptFragment payment dialog: with a network it shows
 * progress, closes the dialog and submits the donation; without one it only shows a toast.
 */
package app.donation.ui;

import android.app.Dialog;
import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.R;

public class ConfirmPaymentListener implements View.OnClickListener {
    public final DonationEgyptFragment host;
    public final Dialog dialog;

    public ConfirmPaymentListener(DonationEgyptFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(host)) {
            // Disabled before submitting, so a second tap cannot send the payment twice.
            DonationEgyptFragment.getSendButton(host).setEnabled(false);
            DonationEgyptFragment.getLoadingDialog(host).showProgress(false);
            dialog.dismiss();
            DonationEgyptFragment.callSubmitDonation(host);
        } else {
            AppUtils.showToast(host, R.string.notConnect_internet, host.getActivity(), 0);
        }
    }
}
