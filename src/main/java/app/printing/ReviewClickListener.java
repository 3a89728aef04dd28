/*
 * Click handler that asks the menu fragment's listener to open the national ID development screen.
 */
package app.printing;

import android.view.View;

public class ReviewClickListener implements View.OnClickListener {
    public final ServiceMenuFragment owner;

    public ReviewClickListener(ServiceMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ServiceMenuFragment.getListener(owner).openNationalIdDevelopment();
    }
}
