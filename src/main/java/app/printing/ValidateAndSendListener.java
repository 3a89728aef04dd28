/*
 * Validates the form of a MechanicalDivorceFragment and starts the client check. Without a network
 * connection it only shows a toast. Otherwise it copies all seven inputs into the fragment's
 * fields. Then it either warns that some are empty or locks the done button, shows a progress
 * dialog and calls callVerifyClient. Later steps read the stored fields, not the inputs.
 */
package app.printing;

import android.view.View;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.R;

public class ValidateAndSendListener implements View.OnClickListener {
    public final MechanicalDivorceFragment fragment;

    public ValidateAndSendListener(MechanicalDivorceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(fragment)) {
            // Every field is copied before the check, so the fragment keeps the latest input even
            // when validation fails.
            MechanicalDivorceFragment.setWifeName(fragment, MechanicalDivorceFragment.getWifeNameInput(fragment).getText().toString());
            MechanicalDivorceFragment.setHusbandName(fragment, MechanicalDivorceFragment.getHusbandNameInput(fragment).getText().toString());
            MechanicalDivorceFragment.setHusbandNationalId(fragment, MechanicalDivorceFragment.getHusbandNationalIdInput(fragment).getText().toString());
            MechanicalDivorceFragment.setWifeNationalId(fragment, MechanicalDivorceFragment.getWifeNationalIdInput(fragment).getText().toString());
            MechanicalDivorceFragment.setGovernorate(fragment, MechanicalDivorceFragment.getGovernorateInput(fragment).getText().toString());
            MechanicalDivorceFragment.setDivorceDate(fragment, MechanicalDivorceFragment.getDateInput(fragment).getText().toString());
            MechanicalDivorceFragment.setClientNumber(fragment, MechanicalDivorceFragment.getPhoneInput(fragment).getText().toString());

            // isEmpty does not trim, so a field that holds only spaces, such as " ", passes this
            // check.
            if (MechanicalDivorceFragment.getHusbandName(fragment).isEmpty() || MechanicalDivorceFragment.getWifeName(fragment).isEmpty() || MechanicalDivorceFragment.getHusbandNationalId(fragment).isEmpty() || MechanicalDivorceFragment.getWifeNationalId(fragment).isEmpty() || MechanicalDivorceFragment.getDivorceDate(fragment).isEmpty() || MechanicalDivorceFragment.getClientNumber(fragment).isEmpty() || MechanicalDivorceFragment.getGovernorate(fragment).isEmpty()) {
                AppUtils.showToast(fragment, R.string.fill_all_f, fragment.getActivity(), 1);
            } else {
                // Making the done button unclickable stops a second tap from starting a second
                // verification while one is running.
                MechanicalDivorceFragment.getDoneButton(fragment).setClickable(false);
                // A new DialogHelper is stored in the fragment before showProgress, so the code
                // that later closes the progress dialog finds it there.
                MechanicalDivorceFragment.setLoadingHelper(fragment, new DialogHelper(fragment.getActivity()));
                MechanicalDivorceFragment.getLoadingHelper(fragment).showProgress(false);
                MechanicalDivorceFragment.callVerifyClient(fragment);
            }
        } else {
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
        }
    }
}
