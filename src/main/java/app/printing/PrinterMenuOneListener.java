/*
 * Opens the birth documentation service from the service menu by forwarding a click to the menu
 * fragment's listener.
 */
package app.printing;

import android.view.View;

public class PrinterMenuOneListener implements View.OnClickListener {
    public final ServiceMenuFragment owner;

    public PrinterMenuOneListener(ServiceMenuFragment serviceMenuFragment) {
        owner=serviceMenuFragment;
    }

    @Override
    public void onClick(View v) {
        ServiceMenuFragment.getListener(owner).openBirthDocumentation();
    }
}
