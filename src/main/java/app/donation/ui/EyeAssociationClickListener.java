/*
 * Passes one fixed donation entry and its localized title to the owning fragment's listener
 * whenever its view is clicked.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class EyeAssociationClickListener implements View.OnClickListener {

    public final DonationsFragment owner;

    public EyeAssociationClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The title is resolved again on each click. The fragment must be attached so that
        // getResources can reach a context.
        owner.getListener().onDonate("347",
                owner.getResources().getString(R.string.donationsEyeAssociation),
                false);  // Ain donation
    }
}
