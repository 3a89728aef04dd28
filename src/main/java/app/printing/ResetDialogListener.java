/*
 * Confirm-button handler for a CommercialRegExtractFragment dialog. It starts the transaction
 * upload when the network is available; otherwise it shows a no-connection toast and keeps the
 * dialog open.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class ResetDialogListener implements View.OnClickListener {

    //views
    public final Dialog dialog;

    //data
    public final CommercialRegExtractFragment host;

    public ResetDialogListener(CommercialRegExtractFragment host, Dialog dialog) {

        //data
        this.host = host;

        //view
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(host)) {
            // The send button is locked and the loader shown before the upload, so only one upload
            // runs; StatusCallback re-enables the button on failure.
            CommercialRegExtractFragment.getSendButton(host).setClickable(false);
            CommercialRegExtractFragment.getLoader(host).showProgress(false);
            dialog.dismiss();
            CommercialRegExtractFragment.triggerUploadTransaction(host);
        } else AppUtils.showToast(host, R.string.notConnect_internet, host.getActivity(), Toast.LENGTH_SHORT);
    }
}
