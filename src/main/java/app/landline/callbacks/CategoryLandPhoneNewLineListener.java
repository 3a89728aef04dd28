/*
 * Click handler on the land-phone category screen that opens the new-line screen. It builds an
 * intent from the stored category activity and starts it.
 */
package app.landline.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.CategoryLandPhone;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;

public class CategoryLandPhoneNewLineListener implements View.OnClickListener {
    private final CategoryLandPhone phone;

    public CategoryLandPhoneNewLineListener(CategoryLandPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(phone, NewLineLand.class);
        // CLEAR_TOP brings an existing new-line screen in this task forward and finishes the
        // activities above it, so no second copy is stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        phone.startActivity(intent);
    }
}
