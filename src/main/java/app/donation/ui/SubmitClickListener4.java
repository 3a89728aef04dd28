package app.donation.ui;

import android.view.View;
import android.widget.Toast;

import app.helpers.DialogHelper;
import common.util.AppUtils;

import com.drarevel.mazaya.R;

/**
 * Enquiry button of the food-bank form: with a connection and all three fields filled in, it
 * blocks a second tap and starts the inquiry; FormResultCallback makes the button clickable again.
 */
public class SubmitClickListener4 implements View.OnClickListener {
    public final PaymentFragment owner;

    public SubmitClickListener4(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(owner)) {
            // The donation value goes out as the inquiry's value and the payment's amount.
            owner.transactionId = owner.donationValueInput.getText().toString();
            owner.customerName = owner.nameInput.getText().toString();
            owner.phoneNumber = owner.phoneInput.getText().toString();
            // All three fields must be non-empty. Nothing is trimmed, so a field holding only
            // spaces counts as filled.
            if (!owner.transactionId.isEmpty() && !owner.customerName.isEmpty() && !owner.phoneNumber.isEmpty()) {
                owner.enquiryButton.setClickable(false);
                // A new DialogHelper is created for each enquiry. FormResultCallback and
                // FormCancelListener close owner.loader, so it must be set before verifyDonor
                // runs.
                owner.loader = new DialogHelper(owner.getActivity());
                owner.loader.showProgress(false);
                owner.verifyDonor();
            } else {
                AppUtils.showToast(owner, R.string.fill_all_f, owner.getActivity(), Toast.LENGTH_SHORT);
            }
        } else {
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
