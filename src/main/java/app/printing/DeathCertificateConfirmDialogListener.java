/*
 * Handles the confirm button of a death-certificate dialog. With a network, it locks the send
 * button, shows a progress box, closes the dialog and starts the submit. Without one, it shows a
 * no-internet toast and leaves the dialog open.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class DeathCertificateConfirmDialogListener implements View.OnClickListener {

    public final DeathCertificateFragment fragment;
    public final Dialog dialog;

    public DeathCertificateConfirmDialogListener(DeathCertificateFragment fragment, Dialog confirmDialog) {

        this.fragment = fragment;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(fragment))   // if network available
        {
            // This is locked before the request starts, so repeated taps cannot start a second
            // submit.
            DeathCertificateFragment.getSendButton(fragment).setClickable(false);
            DeathCertificateFragment.getProgress(fragment).showProgress(false);
            dialog.dismiss();
            //trigger submit
            DeathCertificateFragment.startSubmit(fragment);
        } else {
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
        }
    }
}
