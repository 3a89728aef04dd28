package app.core.base.activities.payment.phone.landline;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;

/**
 * Opens the gallery for the new landline request's first photo. The pick comes back to
 * NewLineLand.onActivityResult under request code 1, which fills the first image slot.
 */
public class NewLineLandUploadListener1 implements View.OnClickListener {

    public final NewLineLand activity;

    public NewLineLandUploadListener1(final NewLineLand activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 must match the first-image branch of NewLineLand.onActivityResult.
        // Changing only one side fills the wrong slot or none.
        activity.startActivityForResult(intent, 1);
    }
}
