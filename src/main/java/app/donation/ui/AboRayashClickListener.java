/*
 * Sends one fixed donation entry to the owning fragment's listener when its view is clicked, along
 * with a title taken from string resources.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class AboRayashClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public AboRayashClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The title is looked up on every click, so it follows the current locale. The owner must
        // be attached when this runs.
        owner.getListener().onDonate("173",
                owner.getResources().getString(R.string.abo_rayash)
                , false);
    }
}
