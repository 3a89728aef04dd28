/*
 * Confirm-button handler for the payment dialog of MechanicalDivorceFragment. With a network
 * connection it locks the send button, shows progress, closes this dialog and starts the
 * certificate submission. Without one it only shows a toast.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class ConfirmPaymentClickListener implements View.OnClickListener {

    public final MechanicalDivorceFragment owner;
    public final Dialog dialog;

    public ConfirmPaymentClickListener(MechanicalDivorceFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(owner)) {
            // The send button is locked before the request goes out so a second tap cannot submit
            // again; PaymentResultCallback makes it clickable again when a request fails.
            MechanicalDivorceFragment.getSendButton(owner).setClickable(false);
            MechanicalDivorceFragment.getLoadingHelper(owner).showProgress(false);
            dialog.dismiss();
            MechanicalDivorceFragment.callSubmitCertificate(owner);
        } else {
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
