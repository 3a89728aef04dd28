/*
 * Sends a fixed donation entry and its localized title to the owning fragment's listener on click.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class MasrAl5eerClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public MasrAl5eerClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The third argument is true here, whereas the hospital and association handlers pass
        // false. onDonate receives it unchanged.
        owner.getListener()
                .onDonate("181",
                        owner.getResources().getString(R.string.masr_al5eer),
                        true);
    }
}
