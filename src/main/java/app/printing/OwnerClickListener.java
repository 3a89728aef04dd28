/*
 * Forwards a click to the listener held by the given ServiceMenuFragment, asking it to open the
 * first birth-certificate screen.
 */
package app.printing;

import android.view.View;

public class OwnerClickListener implements View.OnClickListener {
    public final ServiceMenuFragment owner;

    public OwnerClickListener(ServiceMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ServiceMenuFragment.getListener(owner).openFirstBirthCertificate();

    }
}
