/*
 * Opens the Donation2 activity from the owning fragment's host activity on click. It passes no
 * extras and does not go through the fragment's listener.
 */
package app.donation.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2;

public class Donation2OpenClickListener implements View.OnClickListener {

    public final DonationsFragment owner;

    public Donation2OpenClickListener(DonationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // for open Donation2 activity
        Intent do2 = new Intent(owner.getActivity(), Donation2.class);
        // This is started through the fragment, not the activity, so the fragment must still be
        // attached to its host or the call throws.
        owner.startActivity(do2);
    }
}
