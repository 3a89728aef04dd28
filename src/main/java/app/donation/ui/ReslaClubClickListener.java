package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

/**
 * Opens the donation with id "180"; the true flag differs from most other entries.
 */
public class ReslaClubClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public ReslaClubClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Passes the localized title; the id string must match what onDonate expects.
        owner.getListener()
                .onDonate("180",
                        owner.getResources().getString(R.string.resla_club),
                        true);
    }
}
