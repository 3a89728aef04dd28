/*
 * Each click on the attached view sends a fixed code "178", a label from a string resource and the
 * flag true to the listener that DonationsFragment.getListener returns for the stored fragment.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class MagdyYaqoubFoundationListener implements View.OnClickListener {

    public final DonationsFragment fragment;

    public MagdyYaqoubFoundationListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DonationsFragment.getListener(fragment).onDonate("178",
                fragment.getResources().getString(R.string.magdyYaqoub_foundation), true);
    }
}
