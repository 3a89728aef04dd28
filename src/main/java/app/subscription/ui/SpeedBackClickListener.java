/*
 * Routes a tap on the speed list's toolbar back area to the host's onBack2, the same action the
 * hardware back key triggers.
 */
package app.subscription.ui;

import android.view.View;

public class SpeedBackClickListener implements View.OnClickListener {

    private final SpeedFragment fragment;

    public SpeedBackClickListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getListener().onBack2();
    }
}
