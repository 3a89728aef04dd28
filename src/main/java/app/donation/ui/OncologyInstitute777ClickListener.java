/*
 * Reports a click on one donation entry to the owning fragment's listener, giving a fixed id and a
 * title resolved from string resources.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class OncologyInstitute777ClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public OncologyInstitute777ClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The title is read fresh on each click, so the owner must be attached. The false flag is
        // passed through as it is.
        owner.getListener()
                .onDonate("182",
                        owner.getResources().getString(R.string.oncology_institute_777),
                        false);
    }
}
