/*
 * Handles the confirm button of the passport dialog. With a network, it locks the send button,
 * shows progress, dismisses the dialog and triggers the submit. Without one, it shows a
 * no-internet toast and keeps the dialog open.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class PassportConfirmDialogListener implements View.OnClickListener {

    public final PassportFragment fragment;
    public final Dialog dialog;

    public PassportConfirmDialogListener(PassportFragment fragment, Dialog confirmDialog) {

        this.fragment = fragment;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(fragment))   // if network available
        {
            // This is locked before the request goes out, so further taps cannot start a second
            // submit.
            PassportFragment.getSendButton(fragment).setClickable(false);
            PassportFragment.getProgress(fragment).showProgress(false);
            dialog.dismiss();
            //trigger submit
            PassportFragment.triggerSubmit(fragment);
        } else {
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
        }
    }
}
