/*
 * Click handler that checks for a network, copies the phone and donation value into a
 * DonationFragment and, when both are filled, starts its bill inquiry. Before the inquiry it opens
 * a new progress box, which PaymentCallback2 later dismisses. For service ids 178 to 181 it also
 * copies the note of the selected donation type. Missing input or no network only shows a toast.
 */
package app.donation.ui;

import android.view.View;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.R;

/**
 * Submit click listener
 */
public class SubmitClickListener3 implements View.OnClickListener {

    public final DonationFragment fragment;

    public SubmitClickListener3(DonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(fragment)) {
            fragment.setPhone(fragment.getUserPhoneField().getText().toString());
            // The donation value field's text is stored through setOperationType, and the check
            // below reads it back from there.
            fragment.setOperationType(fragment.getDonationValueField().getText().toString());
            // Only empty strings are rejected, so whitespace-only input passes.
            if (!fragment.getOperationType().isEmpty() && !fragment.getPhone().isEmpty()) {

                /**
                 * Show dialog after check fields and completed data
                 * */
                fragment.setProgressHolder(new DialogHelper(fragment.getActivity()));
                fragment.getProgressHolder().showProgress(true);
                if (fragment.getServiceId().equals("180") || fragment.getServiceId().equals("181")
                        || fragment.getServiceId().equals("179") || fragment.getServiceId().equals("178") ) {

                    // The spinner position indexes getDonationTypes directly, so that list must
                    // have the spinner's items in the same order.
                    int serviceType = fragment.getDonationTypeSpinner().getSelectedItemPosition();
                    fragment.setNote(fragment.getDonationTypes().get(serviceType).getNote());
                }
                // Runs only after the fields and note are set, since the inquiry reads them.
                fragment.inquireBill();
            } else {
                AppUtils.showToast(fragment, R.string.fill_all_f, fragment.getActivity(), 0);
            }
        } else {
            AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
        }
    }
}
