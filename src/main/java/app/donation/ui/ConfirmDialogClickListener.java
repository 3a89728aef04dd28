/*
 * With a network, locks the confirm button, shows progress, closes the given dialog and submits
 * the donation record; without one, it only shows a toast.
 */
package app.donation.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.R;

public class ConfirmDialogClickListener implements View.OnClickListener {
    public final BeitZakahFragment owner;
    public final Dialog dialog;

    public ConfirmDialogClickListener(BeitZakahFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(owner)) {
            // The button is locked first so a second tap cannot submit again; PaymentCallback is
            // where the shown code makes it clickable again.
            BeitZakahFragment.getConfirmButton(owner).setClickable(false);
            BeitZakahFragment.getLoadingDialog(owner).showProgress(false);
            dialog.dismiss();
            BeitZakahFragment.submitDonationRecordFor(owner);
        } else {
            AppUtils.showToast(owner, R.string.notConnect_internet, owner.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
