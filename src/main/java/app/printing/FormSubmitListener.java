/*
 * Handles the form button in CommercialRegExtractFragment. With network access it copies seven
 * text inputs into the fragment's fields and checks that none is empty. Only then does it lock the
 * done button, create and show a fresh loader, and trigger the request whose reply FormCallback2
 * handles. A missing connection or any empty field only shows a toast.
 */
package app.printing;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class FormSubmitListener implements View.OnClickListener {

    //data
    public final CommercialRegExtractFragment host;

    public FormSubmitListener(CommercialRegExtractFragment host) {

        //data
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(host)) {
            // Each value is read from the input of the field it fills.
            CommercialRegExtractFragment.setCommRegNo(host, CommercialRegExtractFragment.getCommRegNoInput(host).getText().toString());
            // All fields are stored before validation, so even a rejected form leaves the fragment
            // holding the latest typed text.
            CommercialRegExtractFragment.setOfficeRegistry(host, CommercialRegExtractFragment.getOfficeRegistryInput(host).getText().toString());
            CommercialRegExtractFragment.setAddress(host, CommercialRegExtractFragment.getAddressInput(host).getText().toString());
            CommercialRegExtractFragment.setOwnerName(host, CommercialRegExtractFragment.getNameInput(host).getText().toString());
            CommercialRegExtractFragment.setNationalId(host, CommercialRegExtractFragment.getNationalIdInput(host).getText().toString());
            CommercialRegExtractFragment.setActivityType(host, CommercialRegExtractFragment.getActivityInput(host).getText().toString());
            CommercialRegExtractFragment.setGovernorate(host, CommercialRegExtractFragment.getGovernorateInput(host).getText().toString());

            // The check is on empty strings only: a field holding just spaces passes, because
            // isEmpty does not trim.
            if (!CommercialRegExtractFragment.getCommRegNo(host).isEmpty() && !CommercialRegExtractFragment.getOfficeRegistry(host).isEmpty() &&
                    !CommercialRegExtractFragment.getAddress(host).isEmpty() && !CommercialRegExtractFragment.getOwnerName(host).isEmpty() &&
                    !CommercialRegExtractFragment.getNationalId(host).isEmpty() && !CommercialRegExtractFragment.getActivityType(host).isEmpty() &&
                    !CommercialRegExtractFragment.getGovernorate(host).isEmpty()) {
                // The done button is locked before the request so it cannot be sent twice; the
                // reply callback unlocks it on failure.
                CommercialRegExtractFragment.getDoneButton(host).setClickable(false);
                // A new DialogHelper is created for every submission and stored on the fragment,
                // where the callbacks later find it through getLoader to dismiss it.
                CommercialRegExtractFragment.setLoader(host, new DialogHelper(host.getActivity()));
                CommercialRegExtractFragment.getLoader(host).showProgress(true);
                // Triggering last means the loader already exists when the reply arrives and tries
                // to dismiss it.
                CommercialRegExtractFragment.triggerSubmitCode(host);
            } else
                AppUtils.showToast(host, R.string.fill_all_f, host.getActivity(), Toast.LENGTH_SHORT);
        }else  AppUtils.showToast(host, R.string.notConnect_internet, host.getActivity(), Toast.LENGTH_SHORT);
    }
}
