/*
 * Opens the passport service from the service menu by forwarding a click to the menu fragment's
 * listener.
 */
package app.printing;

import android.view.View;

public class PrinterMenuThreeListener implements View.OnClickListener {
    public final ServiceMenuFragment owner;

    public PrinterMenuThreeListener(ServiceMenuFragment serviceMenuFragment) {
        owner=serviceMenuFragment;
    }

    @Override
    public void onClick(View v) {
        ServiceMenuFragment.getListener(owner).openPassport();
    }
}
