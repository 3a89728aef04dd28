/*
 * Copies the eight marriage-form inputs into the fragment's fields. If every one is non-empty, it
 * disables the pay button, shows a progress dialog and starts verification; otherwise it shows the
 * "fill all fields" toast.
 */
package app.printing;

import android.view.View;

import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class SubmitClickListener implements View.OnClickListener {

    public final MarriageFragment fragment;

    public SubmitClickListener(MarriageFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // The values are stored before the check, so the fragment holds them even when validation
        // fails.
        MarriageFragment.setHusbandName(fragment, MarriageFragment.getHusbandNameInput(fragment).getText().toString());
        MarriageFragment.setWifeName(fragment, MarriageFragment.getWifeNameInput(fragment).getText().toString());
        MarriageFragment.setHusbandNationalId(fragment, MarriageFragment.getHusbandNationalIdInput(fragment).getText().toString());
        MarriageFragment.setWifeNationalId(fragment, MarriageFragment.getWifeNationalIdInput(fragment).getText().toString());
        MarriageFragment.setDateValue(fragment, MarriageFragment.getDateInput(fragment).getText().toString());
        // The client phone input is stored as the account number, which the emptiness check below
        // also covers.
        MarriageFragment.setAccountNumber(fragment, MarriageFragment.getClientPhoneInput(fragment).getText().toString());
        MarriageFragment.setHusbandMother(fragment, MarriageFragment.getHusbandMotherInput(fragment).getText().toString());
        MarriageFragment.setWifeMother(fragment, MarriageFragment.getWifeMotherInput(fragment).getText().toString());

        // Only empty strings fail; a value of spaces passes, since isEmpty does not trim.
        if (!MarriageFragment.getHusbandName(fragment).isEmpty()
                && !MarriageFragment.getWifeName(fragment).isEmpty()
                && !MarriageFragment.getHusbandNationalId(fragment).isEmpty()
                && !MarriageFragment.getWifeNationalId(fragment).isEmpty()
                && !MarriageFragment.getDateValue(fragment).isEmpty()
                && !MarriageFragment.getAccountNumber(fragment).isEmpty()
                && !MarriageFragment.getHusbandMother(fragment).isEmpty()
                && !MarriageFragment.getWifeMother(fragment).isEmpty()) {

            // Making the button unclickable blocks a second submit while verification runs.
            // Nothing here makes it clickable again, so the verification code must restore it.
            MarriageFragment.getPayButton(fragment).setClickable(false);
            // A new DialogHelper is created on each valid submit and stored so the verification
            // code can dismiss it.
            MarriageFragment.setLoadingDialog(fragment, new DialogHelper(fragment.getActivity()));
            MarriageFragment.getLoadingDialog(fragment).showProgress(false);

            MarriageFragment.runVerification(fragment);
        } else {
            AppUtils.showToast(fragment, R.string.fill_all_f, fragment.getActivity(), 1);
        }

    }


}
