/*
 * Handles the done button on the death certificate screen. If AppUtils.hasPaper passes, it copies
 * five inputs into the fragment through its static setters. When any of them is empty it shows a
 * toast. Otherwise it locks the button, shows a new progress dialog and starts verification.
 */
package app.printing;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class SubmitClickListener5 implements View.OnClickListener {
    public final DeathCertificateFragment fragment;

    public SubmitClickListener5(DeathCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.hasPaper(fragment)) {
            // The inputs map to the setters as follows: the name goes to clientId, the national ID
            // to serviceCode, the date to deceasedNumber and the mother's name to
            // deceasedNationalId. Later steps read them under those names.
            DeathCertificateFragment.setClientId(fragment, DeathCertificateFragment.getNameEdit(fragment).getText().toString());
            DeathCertificateFragment.setServiceCode(fragment, DeathCertificateFragment.getNationalIdEdit(fragment).getText().toString());
            DeathCertificateFragment.setClientNumber(fragment, DeathCertificateFragment.getClientNumEdit(fragment).getText().toString());
            DeathCertificateFragment.setDeceasedNumber(fragment, DeathCertificateFragment.getDateEdit(fragment).getText().toString());
            DeathCertificateFragment.setDeceasedNationalId(fragment, DeathCertificateFragment.getMotherNameEdit(fragment).getText().toString());

            // isEmpty does not trim, so a field holding only spaces passes this check.
            if (DeathCertificateFragment.getClientId(fragment).isEmpty() || DeathCertificateFragment.getDeceasedNationalId(fragment).isEmpty() || DeathCertificateFragment.getDeceasedNumber(fragment).isEmpty() || DeathCertificateFragment.getServiceCode(fragment).isEmpty() || DeathCertificateFragment.getClientNumber(fragment).isEmpty()) {
                AppUtils.showToast(fragment, R.string.fill_all_f, fragment.getActivity(), Toast.LENGTH_LONG);
            } else {
                // Made unclickable so a second tap cannot start another request while this one
                // runs.
                DeathCertificateFragment.getDoneButton(fragment).setClickable(false);
                // A new DialogHelper is created on each accepted tap and replaces the one stored
                // before.
                DeathCertificateFragment.setProgress(fragment, new DialogHelper(fragment.getActivity()));
                DeathCertificateFragment.getProgress(fragment).showProgress(false);
                DeathCertificateFragment.startVerification(fragment);
            }
        } else {
            AppUtils.showToast(fragment, R.string.nopaper, fragment.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
