/*
 * Validates and submits the external-document form. It stores the text of five fields in the
 * fragment, then checks them. If they pass, it locks the done button, shows a new loading dialog
 * and starts the terminal-info request; otherwise it shows a fill-all-fields toast.
 */
package app.printing;

import android.view.View;

import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class FormSubmitListener2 implements View.OnClickListener {

    public final ExternalDocumentFragment form;

    public FormSubmitListener2(ExternalDocumentFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        ExternalDocumentFragment.setBirthDate(form, ExternalDocumentFragment.getBirthDateField(form).getText().toString());
        ExternalDocumentFragment.setFullName(form, ExternalDocumentFragment.getNameField(form).getText().toString());
        // The mother-name field's text is stored as the client number and the phone field's as the
        // customer name. The checks below read these stored values.
        ExternalDocumentFragment.setClientNumber(form, ExternalDocumentFragment.getMotherNameField(form).getText().toString());
        ExternalDocumentFragment.setNationalId(form, ExternalDocumentFragment.getNationalIdField(form).getText().toString());
        ExternalDocumentFragment.setCustomerName(form, ExternalDocumentFragment.getPhoneField(form).getText().toString());
        // The birth date is judged by the field's hint, not its text. The form passes only when
        // the hint differs from the clickHere string; the stored birth date itself is never
        // checked for emptiness.
        if (!ExternalDocumentFragment.getFullName(form).isEmpty() && !ExternalDocumentFragment.getClientNumber(form).isEmpty() && !ExternalDocumentFragment.getNationalId(form).isEmpty() && !ExternalDocumentFragment.getCustomerName(form).isEmpty()
                && !ExternalDocumentFragment.getBirthDateField(form).getHint().toString().equals(form.getResources().getString(R.string.clickHere))) {
            ExternalDocumentFragment.getDoneButton(form).setClickable(false);
            // A new DialogHelper is created on each valid submit and replaces any earlier one the
            // fragment held.
            ExternalDocumentFragment.setLoadingDialog(form, new DialogHelper(form.getActivity()));
            ExternalDocumentFragment.getLoadingDialog(form).showProgress(false);
            ExternalDocumentFragment.callTerminalInfoRequest(form);
        } else {
            AppUtils.showToast(form, R.string.fill_all_f, form.getActivity(), 1);
        }
    }
}
