/*
 * Click handler that forwards a tap to the BirthCertificateFragment's listener by calling
 * onActionDone; it holds no state beyond the fragment.
 */
package app.printing;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
  public final BirthCertificateFragment fragment;

  public RefreshClickListener (BirthCertificateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    BirthCertificateFragment.getListener(fragment).onActionDone();
  }
}
