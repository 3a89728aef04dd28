/*
 * Sends the hardware back key to the host's onBack2. Only the key-up event is handled and
 * consumed; the key-down event returns false, so one press triggers one onBack2.
 */
package app.subscription.ui;

import android.view.KeyEvent;
import android.view.View;

public class SpeedKeyListener implements View.OnKeyListener {
    private final SpeedFragment fragment;

    public SpeedKeyListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.getListener().onBack2();
            return true;
        } else {
            return false;
        }
    }
}
