/*
 * Reports a click on one donation entry to the owning fragment's listener, passing a fixed id and
 * a title resolved from string resources.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class CareLiverClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public CareLiverClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Resolving the string here, not in the constructor, keeps it in step with the current
        // configuration at click time.
        owner.getListener().onDonate("351",
                owner.getResources().getString(R.string.donationsCareLiverPatients),
                false);  // CareLiverPatients donation
    }
}
