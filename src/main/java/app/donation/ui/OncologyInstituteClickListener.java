/*
 * Hands a single hard-coded donation entry and its localized title to the owning fragment's
 * listener whenever the view is clicked.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class OncologyInstituteClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public OncologyInstituteClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Resolving the string at click time keeps the title current and needs the fragment to be
        // attached.
        owner.getListener().onDonate("171",
                owner.getResources().getString(R.string.oncology_institute),
                false);
    }
}
