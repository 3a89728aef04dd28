/*
 * Each click on the attached view hands a fixed code "179", a string resource label and the flag
 * true to the listener that DonationsFragment.getListener returns for the stored fragment.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class BankAlshefaListener implements View.OnClickListener {

    public final DonationsFragment fragment;

    public BankAlshefaListener(DonationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DonationsFragment.getListener(fragment).onDonate("179", fragment.getResources().getString(R.string.bank_alshefa), true);
    }
}
