/*
 * Click handler that asks the DonationsFragment's listener to start a donation with service id
 * "175", the localized Ain Shams hospital string and a false flag.
 */
package app.donation.ui;

import android.view.View;

import com.drarevel.mazaya.R;

public class AinShamsHospitalListener implements View.OnClickListener {

    public final DonationsFragment fragment;

    public AinShamsHospitalListener(DonationsFragment fr){
        this.fragment = fr;
    }

    @Override
    public void onClick(View view) {
        DonationsFragment.getListener(fragment).onDonate("175", fragment.getResources().getString(R.string.hospital_ainShams), false);
    }
}
