package app.landline.callbacks;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.CategoryLandPhone;

/**
 * Click handler that leaves the landline category screen for the home screen.
 */
public class CategoryLandPhoneHomeListener implements View.OnClickListener {
    private final CategoryLandPhone phone;

    public CategoryLandPhoneHomeListener(CategoryLandPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(phone, Home2.class);
        // CLEAR_TASK with NEW_TASK empties the task, so Home2 is left alone on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        phone.startActivity(intent);
    }
}
