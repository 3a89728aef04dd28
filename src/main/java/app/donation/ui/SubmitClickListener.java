/*
 * With a network, stores the three inputs in the owner fragment and, if all are non-empty, locks
 * the pay button, shows progress, sets the type code and receipt title from the spinner and
 * submits; otherwise it shows a toast.
 */
package app.donation.ui;

import android.view.View;
import android.widget.Toast;

import app.helpers.DialogHelper;

import common.util.AppUtils;

import com.drarevel.mazaya.R;

public class SubmitClickListener implements  View.OnClickListener{
    public final BeitZakahFragment owner;

    public SubmitClickListener(BeitZakahFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(owner)) {
            // Values are stored before the check, so the fragment holds the latest texts even when
            // a field is empty.
            BeitZakahFragment.setDeviceCode(owner, BeitZakahFragment.getValueInput(owner).getText().toString());
            BeitZakahFragment.setPayerName(owner, BeitZakahFragment.getBeitNameInput(owner).getText().toString());
            BeitZakahFragment.setPayerId(owner, BeitZakahFragment.getPhoneInput(owner).getText().toString());

            if (!BeitZakahFragment.getPayerId(owner).isEmpty() && !BeitZakahFragment.getDeviceCode(owner).isEmpty() && !BeitZakahFragment.getPayerName(owner).isEmpty()) {
                // Locked before submitting so a second tap cannot send again;
                // PaymentResponseCallback is where the shown code unlocks it.
                BeitZakahFragment.getPayButton(owner).setClickable(false);
                BeitZakahFragment.setLoadingDialog(owner, new DialogHelper(owner.getActivity()));
                BeitZakahFragment.getLoadingDialog(owner).showProgress(false);
                // The code is the item id plus one, as text: id 0 gives "1" and the first title,
                // id 1 gives "2" and the second, and any other code leaves the receipt title as it
                // was.
                BeitZakahFragment.setDonationTypeCode(owner, String.valueOf(Integer.parseInt(BeitZakahFragment.getBeitSpinner(owner).getSelectedItemId() + "") + 1));
                if (BeitZakahFragment.getDonationTypeCode(owner).equals("1")) {
                    BeitZakahFragment.setReceiptTitle(owner, "بيت الصدقات - الأزهر");
                } else if (BeitZakahFragment.getDonationTypeCode(owner).equals("2")) {
                    BeitZakahFragment.setReceiptTitle(owner, "بيت الزكاة - الأزهر");
                }
                BeitZakahFragment.submitDonationFor(owner);
            } else {
                AppUtils.showToast(owner, R.string.fill_all_f, owner.getActivity(), Toast.LENGTH_SHORT);
            }
        } else {
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
