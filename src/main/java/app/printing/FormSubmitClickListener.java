/*
 * Submit handler for the ExtractSuccessFragment form. It copies seven text inputs into the
 * fragment's fields and checks that none is empty. It then locks the done button, shows a fresh
 * progress dialog and starts runPostVerification. A missing network connection or an empty field
 * stops it with a toast, and the button stays usable.
 */
package app.printing;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import common.util.AppUtils;
import app.helpers.DialogHelper;

public class FormSubmitClickListener implements View.OnClickListener {

    public final ExtractSuccessFragment owner;

    public FormSubmitClickListener(ExtractSuccessFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(owner)) {
            // Each input's text is stored in the field it is paired with on that line, in the
            // pairing written here; the fields are overwritten on every tap.
            ExtractSuccessFragment.setCustomerId(owner, ExtractSuccessFragment.getQualificationInput(owner).getText().toString());
            ExtractSuccessFragment.setServiceCode(owner, ExtractSuccessFragment.getSchoolNameInput(owner).getText().toString());
            ExtractSuccessFragment.setBankCode(owner, ExtractSuccessFragment.getSittingInput(owner).getText().toString());
            ExtractSuccessFragment.setTransactionRef(owner, ExtractSuccessFragment.getCustomerNameInput(owner).getText().toString());
            ExtractSuccessFragment.setBranchCode(owner, ExtractSuccessFragment.getReportInput(owner).getText().toString());
            ExtractSuccessFragment.setAccountNumber(owner, ExtractSuccessFragment.getOrgInput(owner).getText().toString());
            ExtractSuccessFragment.setCardNumber(owner, ExtractSuccessFragment.getUserAddressInput(owner).getText().toString());

            // All seven values must be non-empty. The text is not trimmed, so a field holding only
            // a space, e.g. " ", counts as filled.
            if ((!ExtractSuccessFragment.getCustomerId(owner).isEmpty()) && (!ExtractSuccessFragment.getServiceCode(owner).isEmpty()) && (!ExtractSuccessFragment.getBankCode(owner).isEmpty()) && (!ExtractSuccessFragment.getTransactionRef(owner).isEmpty()) && (!ExtractSuccessFragment.getBranchCode(owner).isEmpty()) && (!ExtractSuccessFragment.getAccountNumber(owner).isEmpty()) && (!ExtractSuccessFragment.getCardNumber(owner).isEmpty())) {
                // Locking the done button blocks repeat submissions; TProfileSyncCallback
                // re-enables it on failure or error responses.
                ExtractSuccessFragment.getDoneButton(owner).setClickable(false);
                // A new DialogHelper replaces the previous one on each submit; the cancel listener
                // and the callbacks dismiss whichever helper is stored here.
                ExtractSuccessFragment.setLoadingHelper(owner, new DialogHelper(owner.getActivity()));
                ExtractSuccessFragment.getLoadingHelper(owner).showProgress(false);
                ExtractSuccessFragment.runPostVerification(owner);
            } else {
                AppUtils.showToast(owner, R.string.fill_all_f, owner.getActivity(), Toast.LENGTH_LONG);
            }
        } else {
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
