/*
 * Sends one fixed donation entry, and a title looked up in string resources, to the owning
 * fragment's listener on each click.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class AlQasrDonationsClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public AlQasrDonationsClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // getResources needs the fragment to be attached, so this must only fire while the
        // fragment is on screen.
        owner.getListener().onDonate("346", owner.getResources().getString(R.string.donationsAlQasr), false);  // al qasr donation
    }
}
