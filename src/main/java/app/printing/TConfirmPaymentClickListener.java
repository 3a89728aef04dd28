/*
 * Confirm-button handler for ExtractSuccessFragment's receipt dialog. With a network connection it
 * locks the send button, shows progress, closes this dialog and starts runPostReceiptData. Without
 * one it shows a no-internet toast and leaves the dialog open.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class TConfirmPaymentClickListener implements View.OnClickListener {

    public final ExtractSuccessFragment owner;
    public final Dialog dialog;

    public TConfirmPaymentClickListener(ExtractSuccessFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(owner)) {
            // Locking the send button stops duplicate submissions; TPaymentResultCallback makes it
            // clickable again on failure.
            ExtractSuccessFragment.getSendButton(owner).setClickable(false);
            ExtractSuccessFragment.getLoadingHelper(owner).showProgress(false);
            dialog.dismiss();
            ExtractSuccessFragment.runPostReceiptData(owner);
        } else {
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(),Toast.LENGTH_SHORT);
        }
    }
}
