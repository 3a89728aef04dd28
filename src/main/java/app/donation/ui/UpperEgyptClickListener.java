/*
 * Passes one hard-coded donation entry and a title from string resources to the owning fragment's
 * listener whenever its view is clicked.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class UpperEgyptClickListener implements View.OnClickListener {

    public final DonationsFragment owner;

    public UpperEgyptClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The title is looked up again on every click, so it follows the locale. The fragment has
        // to be attached here.
        owner.getListener().onDonate("349",
                owner.getResources().getString(R.string.donationsUpperEgyptAssociation),
                false);  // association for supporting upper egypt
    }
}
