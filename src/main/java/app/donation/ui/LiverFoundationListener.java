/*
 * Each click on the attached view passes a fixed code "176", a string resource label and the flag
 * false to the listener returned by DonationsFragment.getListener for the stored fragment.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class LiverFoundationListener implements View.OnClickListener {

    public final DonationsFragment fragment;

    public LiverFoundationListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DonationsFragment.getListener(fragment).onDonate("176",
                fragment.getResources().getString(R.string.liver_foundation), false);
    }
}
