package app.seller.ui.handlers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.UploadReceipt;

/**
 * Opens the gallery for the deposit receipt's photo. The pick comes back to
 * UploadReceipt.onActivityResult under request code 1, which shows and encodes the image.
 */
public class UploadReceiptUploadListener implements View.OnClickListener {

    public final UploadReceipt uploadReceipt;

    public UploadReceiptUploadListener(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on the external images URI lets the user choose one image from the gallery.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 must match the code UploadReceipt.onActivityResult checks for this pick.
        uploadReceipt.startActivityForResult(intent, 1);
    }
}
