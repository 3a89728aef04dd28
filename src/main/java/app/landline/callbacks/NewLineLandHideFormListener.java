/*
 * Click handler that removes the second uploaded photo. It hides the image and its cancel icon,
 * brings back the upload button and empties the stored base64 text.
 */
package app.landline.callbacks;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;

public class NewLineLandHideFormListener implements View.OnClickListener {
    private final NewLineLand land;

    public NewLineLandHideFormListener(NewLineLand land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        land.getSecondImage().setVisibility(View.GONE);
        land.getUploadButton2().setVisibility(View.VISIBLE);
        // The submit check treats this empty string as a missing photo.
        land.setSecondPhotoBase64("");
        land.getCancelImage2().setVisibility(View.GONE);
    }
}
