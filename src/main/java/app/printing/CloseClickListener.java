/*
 * Click handler that asks the menu fragment's listener to open the commercial register screen.
 * That listener must be set before a click arrives.
 */
package app.printing;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final ServiceMenuFragment owner;

    public CloseClickListener(ServiceMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ServiceMenuFragment.getListener(owner).openCommercialRegister();
    }
}
