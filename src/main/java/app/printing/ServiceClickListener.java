/*
 * Calls onFinished3 on the ExtractSuccessFragment callback when its view is clicked.
 */
package app.printing;

import android.view.View;

public class ServiceClickListener implements View.OnClickListener {
    public final ExtractSuccessFragment fragment;

    public ServiceClickListener(ExtractSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ExtractSuccessFragment.getCallback(fragment).onFinished3();
    }
}
