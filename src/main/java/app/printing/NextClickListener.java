/*
 * Click handler that asks the menu fragment's listener to open the mechanical birth certificate
 * screen.
 */
package app.printing;

import android.view.View;

public class NextClickListener implements View.OnClickListener {
    public final ServiceMenuFragment owner;

    public NextClickListener(ServiceMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ServiceMenuFragment.getListener(owner).openMechanicalBirthCertificate();
    }
}
