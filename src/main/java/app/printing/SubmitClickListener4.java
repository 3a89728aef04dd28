/*
 * Handles the form button in NationalIdFragment. With network access it copies three text inputs
 * into the fragment and checks that all are non-empty. It then locks the done button, shows a
 * fresh loading dialog, records the spinner's selected item id and starts verification, whose
 * reply SubmitCallback handles. A missing connection or an empty field only shows a toast.
 */
package app.printing;

import android.view.View;
import android.widget.Toast;

import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class SubmitClickListener4 implements View.OnClickListener {

    //data
    public final NationalIdFragment host;

    public SubmitClickListener4(NationalIdFragment host) {

        //data
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(host)) {
            // The three inputs are stored before the emptiness check, so the fragment keeps the
            // latest text even when validation fails.
            NationalIdFragment.setNationalId(host, NationalIdFragment.getNameInput(host).getText().toString());
            NationalIdFragment.setClientNumber(host, NationalIdFragment.getNationalIdInput(host).getText().toString());
            NationalIdFragment.setServiceType(host, NationalIdFragment.getClientNumInput(host).getText().toString());
            // Only empty strings are rejected; whitespace-only input passes, since isEmpty does
            // not trim.
            if (!NationalIdFragment.getClientNumber(host).isEmpty() && !NationalIdFragment.getNationalId(host).isEmpty() &&
                    !NationalIdFragment.getServiceType(host).isEmpty()) {
                NationalIdFragment.getDoneButton(host).setClickable(false);
                // A new DialogHelper replaces any earlier one, so the callback dismisses the
                // dialog shown for this request.
                NationalIdFragment.setLoadingDialog(host, new DialogHelper(host.getActivity()));
                NationalIdFragment.getLoadingDialog(host).showProgress(true);
                // getSelectedItemId returns the selected row's id as a long, or
                // AdapterView.INVALID_ROW_ID when nothing is selected; either way it is stored as
                // its decimal text.
                NationalIdFragment.setTerminalId(host, String.valueOf(NationalIdFragment.getTypeSpinner(host).getSelectedItemId()));
                NationalIdFragment.startVerification(host);
            } else
                AppUtils.showToast(host, R.string.fill_all_f, host.getActivity(), Toast.LENGTH_LONG);
        } else AppUtils.showToast(host, R.string.notConnect_internet, host.getActivity(), Toast.LENGTH_SHORT);
    }
}
