package app.donation.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.R;

/**
 * Send button of the food-bank bill dialog: with a connection it blocks a second tap, closes the
 * dialog and sends the donation; PaymentResultCallback makes the button clickable again.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final PaymentFragment owner;
    public final Dialog dialog;

    public ConfirmClickListener(PaymentFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before anything changes, so when offline the dialog stays open
        // and the button keeps its state.
        if (AppUtils.isNetworkAvailable(owner)) {
            // This stops a second tap from sending the same donation twice.
            owner.sendButton.setClickable(false);
            owner.loader.showProgress(false);
            dialog.dismiss();
            owner.sendDonationRequest();
        } else {
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
