/*
 * Sends one fixed donation entry, with a title resolved from string resources, to the owning
 * fragment's listener on each click.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class Hospital25ClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public Hospital25ClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The title is read at click time, so it reflects the current locale. The fragment must be
        // attached here.
        owner.getListener().onDonate("169",
                owner.getResources().getString(R.string.hospital_25),
                false);
    }
}
