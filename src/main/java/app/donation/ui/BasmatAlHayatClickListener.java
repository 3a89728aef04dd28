/*
 * Hands a single hard-coded donation entry and its resource title to the owning fragment's
 * listener each time its view is clicked.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class BasmatAlHayatClickListener implements View.OnClickListener {

    public final DonationsFragment owner;

    public BasmatAlHayatClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The title comes from resources on every click, so the fragment has to be attached to a
        // context here.
        owner.getListener().onDonate("352", owner.getResources().getString(R.string.donationsBasmatAlHayatFoundation), false);  // Basmat Al Hayat donation
    }
}
