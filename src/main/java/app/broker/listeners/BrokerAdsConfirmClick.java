/*
 * Confirms the cost dialog. When online, it locks the send button, shows progress, closes the
 * dialog and submits the announcement. When offline, it shows a toast and leaves the dialog open
 * so the user can try again.
 */
package app.broker.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

/**
 * Send button of the cost dialog: pays the advertisement when the device is online.
 */
public class BrokerAdsConfirmClick implements View.OnClickListener {
    public final BrokerAdvertisements activity;
    public final Dialog dialog;

    public BrokerAdsConfirmClick(BrokerAdvertisements activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Locked before the submit so a second tap cannot send the payment twice.
            // BrokerPaymentCallback unlocks it on every failure path.
            activity.sendButton.setClickable(false);
            activity.serviceInfo.showProgress(false);
            dialog.dismiss();
            activity.submitAnnouncement();
        } else {
            AppUtils.showToast(activity, R.string.notConnect_internet, activity, Toast.LENGTH_SHORT);
        }
    }
}
