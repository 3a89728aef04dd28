/*
 * Copies the birth certificate form's five text inputs into the fragment's fields, and only when
 * all five are non-empty starts client verification behind a progress dialog; otherwise it asks
 * the user to fill every field.
 */
package app.printing;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class SaveClickListener implements View.OnClickListener {
    public final BirthCertificateFragment2 owner;
    public SaveClickListener(BirthCertificateFragment2 birthCertificateFragment2) {
        owner=birthCertificateFragment2;
    }
    @Override
    public void onClick(View v) {
        owner.setNationalId(owner.getNameInput().getText().toString());
        owner.setClientNum(owner.getClientNumInput().getText().toString());
        owner.setMotherName(owner.getDateInput().getText().toString());
        owner.setBirthDate(owner.getMotherNameInput().getText().toString());
        owner.setClientName(owner.getNationalIdInput().getText().toString());
        if (!owner.getNationalId().isEmpty() && !owner.getClientName().isEmpty() && !owner.getMotherName().isEmpty() && !owner.getBirthDate().isEmpty() && !owner.getClientNum().isEmpty()) {
            // The done button is made unclickable first, so further taps do not start a second
            // verification while this one runs.
            BirthCertificateFragment2.getDoneButton(owner).setClickable(false);
            // A fresh helper is stored on the owner before it is shown, so later dismiss calls
            // reach this dialog.
            owner.setLoadingIndicator(new DialogHelper(owner.getActivity()));
            BirthCertificateFragment2.getLoadingIndicator(owner).showProgress(true);
            owner.callVerifyClient();
        } else {
            AppUtils.showToast(owner, R.string.fill_all_f, owner.getActivity(), Toast.LENGTH_LONG);
        }
    }
}
