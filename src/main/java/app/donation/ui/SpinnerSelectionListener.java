/*
 * Copies each spinner selection into the owner fragment as a payment code and a project name.
 */
package app.donation.ui;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements  AdapterView.OnItemSelectedListener {
    public final DonationEgyptFragment owner;

    public SpinnerSelectionListener(DonationEgyptFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 gives "1" and position 2 gives "3". getProjectNames must follow the spinner's
        // item order, and onNothingSelected keeps the last values.
        DonationEgyptFragment.setPaymentText(owner, position + 1 + "");
        DonationEgyptFragment.setDonorName(owner, DonationEgyptFragment.getProjectNames(owner).get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
