/*
 * Confirm-button handler for a BirthCertificateFragment2 dialog. It submits the certificate
 * request when the network is available; otherwise it shows a no-connection toast and keeps the
 * dialog open.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class ConnectRetryListener implements View.OnClickListener {

    //views
    public final Dialog dialog;

    //data
    public final BirthCertificateFragment2 host;

    public ConnectRetryListener(BirthCertificateFragment2 host, Dialog dialog) {

        //data
        this.host = host;

        //view
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(host)) {
            // Sending is locked and the progress indicator shown before the dialog closes, so
            // repeated taps cannot start several submissions.
            BirthCertificateFragment2.getSendButton(host).setClickable(false);
            BirthCertificateFragment2.getLoadingIndicator(host).showProgress(false);
            dialog.dismiss();
            BirthCertificateFragment2.callSubmitCertificate(host);
        } else AppUtils.showToast(host, R.string.notConnect_internet, host.getActivity(), Toast.LENGTH_SHORT);
    }
}
