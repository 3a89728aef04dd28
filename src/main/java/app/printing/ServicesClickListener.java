/*
 * Click handler that asks the menu fragment's listener to open the divorce certificate screen for
 * any tapped view.
 */
package app.printing;

import android.view.View;

public class ServicesClickListener implements View.OnClickListener{

    public final ServiceMenuFragment fragment;
    public ServicesClickListener(ServiceMenuFragment f) { this.fragment=f; }

    @Override
    public void onClick(View v) {
        ServiceMenuFragment.getListener(fragment).openDivorceCertificate();
    }
}
