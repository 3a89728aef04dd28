/*
 * Confirm-button handler for a NationalIdFragment dialog. When the network is available it starts
 * the payment; otherwise it shows a no-connection toast and leaves the dialog open.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class ConfirmDialogListener2 implements View.OnClickListener {

    //views
    public final Dialog dialog;

    //data
    public final NationalIdFragment host;

    public ConfirmDialogListener2(NationalIdFragment host, Dialog dialog) {

        //data
        this.host = host;

        //view
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(host)) {
            // The send button is locked before the request starts so a second tap cannot launch a
            // duplicate payment while one is in flight.
            NationalIdFragment.getSendButton(host).setClickable(false);
            NationalIdFragment.getLoadingDialog(host).showProgress(false);
            dialog.dismiss();
            NationalIdFragment.startPayment(host);
        } else AppUtils.showToast(host, R.string.notConnect_internet, host.getActivity(), Toast.LENGTH_SHORT);
    }
}
