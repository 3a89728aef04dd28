/*
 * Validates the upload receipt form on click and starts the upload. With network access, it copies
 * three text fields into the screen's bankId, bankName and bankAccount, and requires all three to
 * be non-empty plus an encoded image. It then locks UploadBn, shows the screen's existing
 * dialogHelper and calls submit, whose reply UploadReceiptSaveCallback handles.
 */
package app.seller.ui.handlers;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.UploadReceipt;
import com.drarevel.mazaya.R;

public class UploadReceiptClickListener implements View.OnClickListener {
    public final UploadReceipt uploadReceipt;

    public UploadReceiptClickListener(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(uploadReceipt)) {
            // These three read the text fields before validation; the spinner's bank stays in pos.
            uploadReceipt.bankId = uploadReceipt.nameEd.getText().toString();
            uploadReceipt.bankName = uploadReceipt.ValueEd.getText().toString();
            uploadReceipt.bankAccount = uploadReceipt.orderNoEd.getText().toString();
            // The text checks come before the image check, so an empty form reports missing fields
            // even when no image is chosen.
            if (!uploadReceipt.bankId.equals("") && !uploadReceipt.bankName.equals("") && !uploadReceipt.bankAccount.equals("")) {
                // encodedImage must be non-null when this runs. An empty string is treated as no
                // image, and the user is asked to add one.
                if (!uploadReceipt.encodedImage.equals("")) {
                    uploadReceipt.UploadBn.setClickable(false);
                    // No new DialogHelper is created here. The screen's existing one is shown, and
                    // the save callback dismisses that same instance.
                    uploadReceipt.dialogHelper.showProgress(false);
                    uploadReceipt.submit();
                } else {
                    AppUtils.showToast(uploadReceipt,R.string.addimage, uploadReceipt,1);
                }
            } else {
                AppUtils.showToast(uploadReceipt,R.string.fill_all_f, uploadReceipt,1);
            }
        } else {
            AppUtils.showToast(uploadReceipt,R.string.notConnect_internet, uploadReceipt,1);
        }
    }
}
