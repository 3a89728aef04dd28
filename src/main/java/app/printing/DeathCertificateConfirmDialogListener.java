package app.printing;

import android.app.Dialog;
import android.view.View;

import com.drarevel.mazaya.R;

import c.a.a.a.a_2;

/**
 * Confirm button of the death certificate dialog: submits only when the network check passes.
 */
public class DeathCertificateConfirmDialogListener implements View.OnClickListener {

    public final DeathCertificateFragment fragment;
    public final Dialog dialog;

    public DeathCertificateConfirmDialogListener(DeathCertificateFragment fragment, Dialog confirmDialog) {

        this.fragment = fragment;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        if (a_2.a(fragment))   // if network available
        {
            // Locked before submitting so a second tap cannot send twice; the callbacks unlock it.
            fragment.getSendButton().setClickable(false);
            fragment.getProgress().showProgress(false);
            dialog.dismiss();
            //trigger submit
            fragment.runSubmitDeath();
        } else {
            // The dialog stays open so the user can retry.
            a_2.a(fragment, R.string.notConnect_internet, fragment.h(), 0);
        }
    }
}
