/*
 * Forwards one fixed donation entry and its localized title to the owning fragment's listener
 * whenever the bound view is clicked.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class BaheyaDonationsClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public BaheyaDonationsClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The id, the title and false all go to onDonate as they are. The fragment must be
        // attached for the resource lookup.
        owner.getListener().onDonate("345", owner.getResources().getString(R.string.baheyaFoundationDonations), false);  // bahiya donation
    }
}
