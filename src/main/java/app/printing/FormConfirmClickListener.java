/*
 * Confirm handler for the birth-certificate PIN dialog. With a network it locks the send button,
 * shows progress, closes the PIN dialog and calls submitPaymentStatic; without one it shows a
 * no-internet toast and leaves the PIN dialog open.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class FormConfirmClickListener implements View.OnClickListener {
  public final BirthCertificateFragment fragment;
  public final Dialog pinDialog;

  public FormConfirmClickListener (BirthCertificateFragment fragment, Dialog pinDialog) {
    this.fragment = fragment;
    this.pinDialog = pinDialog;
  }

  @Override
  public void onClick(View v) {
    if (AppUtils.isNetworkAvailable(fragment)) {
      // Clicks are turned off before the request so repeated taps cannot submit twice.
      BirthCertificateFragment.getSendButton (fragment).setClickable(false);
      BirthCertificateFragment.getProgressHelper(fragment).showProgress(false);
      pinDialog.dismiss();

      BirthCertificateFragment.submitPaymentStatic(fragment);
    } else {
      AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
    }
  }
}
