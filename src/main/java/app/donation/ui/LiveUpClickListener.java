/*
 * Passes one hard-coded donation entry and its resource title to the owning fragment's listener
 * when the bound view is clicked.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class LiveUpClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public LiveUpClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The title is fetched at click time, so it follows locale changes. It needs the fragment
        // to be attached.
        owner.getListener().onDonate("353",
                owner.getResources().getString(R.string.donationsLiveUp),
                false);  // live up donation
    }
}
