/*
 * Click handler that removes the first uploaded photo. It hides the image and its cancel icon,
 * brings back the upload button and empties the stored base64 text.
 */
package app.landline.callbacks;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.NewLineLand;

public class NewLineLandShowFormListener implements View.OnClickListener {
    private final NewLineLand land;

    public NewLineLandShowFormListener(NewLineLand land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        land.getFirstImage().setVisibility(View.GONE);
        land.getUploadButton1().setVisibility(View.VISIBLE);
        // The submit check treats this empty string as a missing photo.
        land.setFirstPhotoBase64("");
        land.getCancelImage1().setVisibility(View.GONE);
    }
}
