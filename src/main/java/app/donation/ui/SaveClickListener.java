/*
 * With a network, copies the three inputs into the owner fragment and, if none is empty, shows a
 * new loading dialog and requests verification; otherwise it shows a fill-all or no-connection
 * toast.
 */
package app.donation.ui;

import android.view.View;
import android.widget.Toast;

import app.helpers.DialogHelper;

import common.util.AppUtils;

import com.drarevel.mazaya.R;

public class SaveClickListener implements View.OnClickListener {
    public final DonationEgyptFragment owner;

    public SaveClickListener(DonationEgyptFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(owner)) {
            // The texts are stored before the check, so the fragment keeps the latest values even
            // when the check fails; the amount input goes into setSecretKey as written.
            DonationEgyptFragment.setSecretKey(owner, DonationEgyptFragment.getAmountInput(owner).getText().toString());
            DonationEgyptFragment.setPhoneNumber(owner, DonationEgyptFragment.getPhoneInput(owner).getText().toString());
            DonationEgyptFragment.setCustomerName(owner, DonationEgyptFragment.getNameInput(owner).getText().toString());
            // Only empty strings fail, so a value made of spaces counts as filled.
            if (!DonationEgyptFragment.getCustomerName(owner).equals("") && !DonationEgyptFragment.getPhoneNumber(owner).equals("") && !DonationEgyptFragment.getSecretKey(owner).equals("")) {
                DonationEgyptFragment.setLoadingDialog(owner, new DialogHelper(owner.getActivity()));
                DonationEgyptFragment.getLoadingDialog(owner).showProgress(false);
                DonationEgyptFragment.callRequestVerification(owner);
            } else {
                AppUtils.showToast(owner, R.string.fill_all_f, owner.getActivity(), Toast.LENGTH_SHORT);
            }
        } else {
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
