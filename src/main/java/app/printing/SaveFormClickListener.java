/*
 * Validates and submits the BirthCertificateFragment form. With a network it reads six text fields
 * into the fragment's state and stops with a fill-all-fields toast if any is empty. Otherwise it
 * locks the pay button, shows a new progress dialog and calls requestServiceV1Static. Without a
 * network it only shows a toast.
 */
package app.printing;

import android.view.View;

import com.drarevel.mazaya.R;

import app.helpers.DialogHelper;
import common.util.AppUtils;

public class SaveFormClickListener implements View.OnClickListener {
  public final BirthCertificateFragment fragment;

  public SaveFormClickListener (BirthCertificateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (AppUtils.isNetworkAvailable(fragment)) {
      // Each setter stores the text of one field. The check below reads the stored values back, so
      // these six assignments must run first.
      BirthCertificateFragment.setServiceCode (fragment, BirthCertificateFragment.getClientNameField (fragment).getText().toString());
      BirthCertificateFragment.setClientName (fragment, BirthCertificateFragment.getDateField (fragment).getText().toString());
      BirthCertificateFragment.setClientAddress (fragment, BirthCertificateFragment.getMotherNameField (fragment).getText().toString());
      BirthCertificateFragment.setFeeText (fragment, BirthCertificateFragment.getGovField (fragment).getText().toString());
      BirthCertificateFragment.setGovName (fragment, BirthCertificateFragment.getClientNumField (fragment).getText().toString());
      BirthCertificateFragment.setReferenceNumber (fragment, BirthCertificateFragment.getNationalIdField (fragment).getText().toString());
      // All six values are required. Text made only of spaces is not empty, so it passes this
      // check.
      if (BirthCertificateFragment.getServiceCode (fragment).isEmpty() ||
          BirthCertificateFragment.getReferenceNumber (fragment).isEmpty() ||
          BirthCertificateFragment.getFeeText (fragment).isEmpty() ||
          BirthCertificateFragment.getClientName (fragment).isEmpty() ||
          BirthCertificateFragment.getClientAddress (fragment).isEmpty() ||
          BirthCertificateFragment.getGovName (fragment).isEmpty()) {
        AppUtils.showToast(fragment, R.string.fill_all_f, fragment.getActivity(), 1);
      } else {
        // Locked so a second tap cannot send a second inquiry while this one runs.
        BirthCertificateFragment.getPayButton(fragment).setClickable(false);
        // A new DialogHelper is created on every submit and stored on the fragment, where the
        // callbacks fetch it through getProgressHelper to dismiss it.
        BirthCertificateFragment.setProgressHelper (fragment, new DialogHelper(fragment.getActivity()));
        BirthCertificateFragment.getProgressHelper(fragment).showProgress(false);
        BirthCertificateFragment.requestServiceV1Static (fragment);
      }
    } else {
      AppUtils.showToast(fragment, R.string.notConnect_internet, fragment.getActivity(), 0);
    }
  }
}
