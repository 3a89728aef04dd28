/*
 * Click handler that forwards any tap to the menu fragment's listener and asks it to open the
 * extract statement screen.
 */
package app.printing;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final ServiceMenuFragment fragment;

    public BackClickListener(ServiceMenuFragment f) {this.fragment = f; }

    @Override
    public void onClick(View v) {
        ServiceMenuFragment.getListener(this.fragment).openExtractStatement();
    }
}
