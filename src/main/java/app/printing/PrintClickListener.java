package app.printing;

import android.view.View;

/**
 * Back button of the death certificate screen: hands the user back to the host's service list.
 */
public class PrintClickListener implements View.OnClickListener {
    public final DeathCertificateFragment fragment;

    public PrintClickListener(DeathCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The listener must be set on the fragment before this tap, or there is no one to hand
        // back to.
        DeathCertificateFragment.getListener(fragment).onFinished();
    }
}
