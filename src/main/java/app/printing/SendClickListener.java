/*
 * Handles the send button of the external document service dialog. With a network it disables the
 * button, shows loading, closes the dialog and submits; without one it shows a toast and leaves
 * the dialog open.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class SendClickListener implements View.OnClickListener {

    public final ExternalDocumentFragment fragment;
    public final Dialog dialog;

    public SendClickListener(ExternalDocumentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (AppUtils.isNetworkAvailable(this.fragment)) {
            // The button is made unclickable before the request starts, so repeated taps cannot
            // submit twice.
            ExternalDocumentFragment.getSendButton(this.fragment).setClickable(false);
            ExternalDocumentFragment.getLoadingDialog(this.fragment).showProgress(false);
            this.dialog.dismiss();
            ExternalDocumentFragment.callSubmitRequest(this.fragment);
        } else {
            AppUtils.showToast(this.fragment, R.string.notConnect_internet,
                    this.fragment.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
