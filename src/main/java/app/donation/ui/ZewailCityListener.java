/*
 * Click handler that asks the DonationsFragment's listener to start a donation with service id
 * "174", the localized Zewail City string and a false flag.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class ZewailCityListener implements View.OnClickListener {

    public final DonationsFragment fragment;

    public ZewailCityListener(DonationsFragment fr){
        this.fragment = fr;
    }

    @Override
    public void onClick(View view) {
        DonationsFragment.getListener(fragment).onDonate("174", fragment.getResources().getString(R.string.zewail_city), false);
    }
}
