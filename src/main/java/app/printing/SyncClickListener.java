/*
 * Click handler that forwards a tap on the ServiceMenuFragment to its listener's
 * openDeathCertificate method and leaves the navigation to that listener.
 */
package app.printing;

import android.view.View;

public class SyncClickListener implements View.OnClickListener {
  public final ServiceMenuFragment target;

  public SyncClickListener (ServiceMenuFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    ServiceMenuFragment.getListener (target).openDeathCertificate();
  }
}
