/*
 * Forwards a click to the callback held by the given NationalIdFragment by calling its onDone
 * method.
 */
package app.printing;

import android.view.View;

public class ScreenClickListener implements View.OnClickListener {
    public final NationalIdFragment screen;

    public ScreenClickListener(NationalIdFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        NationalIdFragment.getCallback(screen).onDone();

    }
}
