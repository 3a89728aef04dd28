/*
 * Passes each click to refresh() on whatever DonationFragment.getRefreshListener returns for the
 * owner; nothing else happens here.
 */
package app.donation.ui;

import android.view.View;

public class SubmitClickListener2 implements View.OnClickListener {
    public final DonationFragment owner;

    public SubmitClickListener2(DonationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DonationFragment.getRefreshListener(owner).refresh();
    }
}
