package app.printing;

import android.view.View;

import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

/**
 * Reads the form fields, checks them and starts the request with a progress dialog.
 */
public class FormSubmitListener2 implements View.OnClickListener {

    public final ExternalDocumentFragment form;

    public FormSubmitListener2(ExternalDocumentFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.setBirthDate(form.getBirthDateField().getText().toString());
        form.setFullName(form.getNameField().getText().toString());
        // The mother-name field is stored through the client number setter, and the phone field
        // through customer name.
        form.setClientNumber(form.getMotherNameField().getText().toString());
        form.setNationalId(form.getNationalIdField().getText().toString());
        form.setCustomerName(form.getPhoneField().getText().toString());
        // The birth date counts as missing while its hint still shows the click-here text; the
        // birth date string itself is not checked.
        if (!form.getFullName().isEmpty() && !form.getClientNumber().isEmpty() && !form.getNationalId().isEmpty() && !form.getCustomerName().isEmpty()
                && !form.getBirthDateField().getHint().toString().equals(form.getResources().getString(R.string.clickHere))) {
            // Locked against double taps until the callback re-enables it.
            form.getDoneButton().setClickable(false);
            form.setLoadingDialog(new DialogHelper(form.getActivity()));
            form.getLoadingDialog().showProgress(false);
            form.triggerTerminalInfo();
        } else {
            AppUtils.a(form, R.string.fill_all_f, form.getActivity(), 1);
        }
    }
}
