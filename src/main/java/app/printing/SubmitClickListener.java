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
        // All eight fields are copied into the fragment before the check, so they are stored even
        // when validation fails.
        MarriageFragment.setHusbandName(fragment, MarriageFragment.getHusbandNameInput(fragment).getText().toString());
        MarriageFragment.setWifeName(fragment, MarriageFragment.getWifeNameInput(fragment).getText().toString());
        MarriageFragment.setHusbandId(fragment, MarriageFragment.getHusbandIdInput(fragment).getText().toString());
        MarriageFragment.setWifeId(fragment, MarriageFragment.getWifeIdInput(fragment).getText().toString());
        MarriageFragment.setContractDate(fragment, MarriageFragment.getContractDateInput(fragment).getText().toString());
        MarriageFragment.setContractNumber(fragment, MarriageFragment.getContractNumberInput(fragment).getText().toString());
        MarriageFragment.setGovernorate(fragment, MarriageFragment.getGovernorateInput(fragment).getText().toString());
        MarriageFragment.setNotaryOffice(fragment, MarriageFragment.getNotaryOfficeInput(fragment).getText().toString());

        // Every field must be non-empty. Text made only of spaces counts as filled.
        if (!MarriageFragment.getHusbandName(fragment).isEmpty()
                && !MarriageFragment.getWifeName(fragment).isEmpty()
                && !MarriageFragment.getHusbandId(fragment).isEmpty()
                && !MarriageFragment.getWifeId(fragment).isEmpty()
                && !MarriageFragment.getContractDate(fragment).isEmpty()
                && !MarriageFragment.getContractNumber(fragment).isEmpty()
                && !MarriageFragment.getGovernorate(fragment).isEmpty()
                && !MarriageFragment.getNotaryOffice(fragment).isEmpty()) {

            // Clicks are disabled before the request starts, so a second tap cannot send it twice.
            MarriageFragment.getSubmitButton(fragment).setClickable(false);
            // A new loading helper is made for each submission and replaces any earlier one.
            MarriageFragment.setLoadingHelper(fragment, new DialogHelper(fragment.getActivity()));
            MarriageFragment.getLoadingHelper(fragment).showProgress(false);

            MarriageFragment.runPostVerification(fragment);
        } else {
            // Empty fields produce only a toast, and the button stays clickable.
            AppUtils.showToast(fragment, R.string.fill_all_f, fragment.getActivity(), 1);
        }

    }


}
