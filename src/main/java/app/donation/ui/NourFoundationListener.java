/*
 * Each click on the attached view passes a fixed code "177", a string resource label and the flag
 * false to the listener that DonationsFragment.getListener returns for the stored fragment.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class NourFoundationListener implements View.OnClickListener {

    public final DonationsFragment fragment;

    public NourFoundationListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DonationsFragment.getListener(fragment).onDonate("177", fragment.getResources().getString(R.string.nour_foundation), false);
    }
}
