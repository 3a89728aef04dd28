/*
 * Click handler on the new-line screen that opens the land-phone category screen. It builds an
 * intent from the stored activity and starts it.
 */
package app.landline.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.CategoryLandPhone;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;

public class NewLineLandCategoryListener implements View.OnClickListener {
    private final NewLineLand land;

    public NewLineLandCategoryListener(NewLineLand land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(land, CategoryLandPhone.class);
        // CLEAR_TOP brings an existing category screen in this task forward and finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        land.startActivity(intent);
    }
}
