/*
 * Routes a tap on the form's toolbar back area to the host activity's onBack, through the listener
 * onCreateView set.
 */
package app.subscription.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    private final AddSubscriptionFragment fragment;

    public BackClickListener(AddSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getListener().onBack();
    }
}
