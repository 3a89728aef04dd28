/*
 * Opens the Home2 activity from the owning fragment's host activity on click, with a bare intent
 * that carries no extras or flags.
 */
package app.donation.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;

public class Home2OpenClickListener implements View.OnClickListener {
    public final DonationsFragment owner;

    public Home2OpenClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // for open Home2 activity
        Intent hhm = new Intent(owner.getActivity(), Home2.class);
        // Launching through the fragment means it must still be attached to an activity, otherwise
        // startActivity throws.
        owner.startActivity(hhm);
    }
}
