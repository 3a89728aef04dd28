/*
 * Closes the death certificate screen's progress dialog when the paired-device list is cancelled,
 * since loadPairedDevices leaves that dialog showing while the list is open.
 */
package app.printing;

import android.content.DialogInterface;

public class DeviceListCancelListener implements DialogInterface.OnCancelListener {

    public final DeathCertificateFragment fragment;

    public DeviceListCancelListener(DeathCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DeathCertificateFragment.getProgress(this.fragment).progressDialogBox.dismiss();
    }
}
