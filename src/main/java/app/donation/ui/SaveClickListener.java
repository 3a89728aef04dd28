package app.donation.ui;

import android.view.View;
import android.widget.Toast;

import app.helpers.DialogHelper;

import c.a.a.a.a_2;

import com.drarevel.mazaya.R;

/**
 * Reads the three inputs and, once all are filled in, starts the verification request.
 */
public class SaveClickListener implements View.OnClickListener {
    public final DonationEgyptFragment owner;

    public SaveClickListener(DonationEgyptFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (a_2.a(owner)) {
            // The secret key is read from the amount input, so that field holds whatever value the
            // request sends as its key.
            DonationEgyptFragment.setSecretKey(owner, DonationEgyptFragment.getAmountInput(owner).getText().toString());
            DonationEgyptFragment.setPhoneNumber(owner, DonationEgyptFragment.getPhoneInput(owner).getText().toString());
            DonationEgyptFragment.setCustomerName(owner, DonationEgyptFragment.getNameInput(owner).getText().toString());
            // Only empty strings are refused; input made of spaces alone passes.
            if (!DonationEgyptFragment.getCustomerName(owner).equals("") && !DonationEgyptFragment.getPhoneNumber(owner).equals("") && !DonationEgyptFragment.getSecretKey(owner).equals("")) {
                DonationEgyptFragment.setLoadingDialog(owner, new DialogHelper(owner.h()));
                DonationEgyptFragment.getLoadingDialog(owner).showProgress(false);
                DonationEgyptFragment.callRequestVerification(owner);
            } else {
                a_2.a(owner, R.string.fill_all_f, owner.h(), Toast.LENGTH_SHORT);
            }
        } else {
            a_2.a(owner, R.string.notConnect_internet, owner.h(), Toast.LENGTH_SHORT);
        }
    }
}
