package app.seller.ui.handlers;

import common.util.AppUtils;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.UploadReceipt;
import com.drarevel.mazaya.R;

/**
 * Submit handler for a receipt upload. It requires bank, amount, receipt number and an image.
 */
public class UploadReceiptClickListener implements View.OnClickListener {
    public final UploadReceipt uploadReceipt;

    public UploadReceiptClickListener(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.a(uploadReceipt)) {
            // These three setters overwrite any bankId from the spinner with the text field's
            // content before validation.
            UploadReceipt.setBankId(uploadReceipt, UploadReceipt.getBankField(uploadReceipt).getText().toString());
            UploadReceipt.setAmount(uploadReceipt, UploadReceipt.getAmountField(uploadReceipt).getText().toString());
            UploadReceipt.setReceiptNo(uploadReceipt, UploadReceipt.getReceiptField(uploadReceipt).getText().toString());
            if (!UploadReceipt.getBankId(uploadReceipt).equals("") && !UploadReceipt.getAmount(uploadReceipt).equals("") && !UploadReceipt.getReceiptNo(uploadReceipt).equals("")) {
                // An empty image path means no image was chosen, so the user is asked to add one.
                if (!UploadReceipt.getImagePath(uploadReceipt).equals("")) {
                    // The button is disabled to stop duplicate uploads. The save callback enables
                    // it again on failure.
                    UploadReceipt.getSubmitButton(uploadReceipt).setClickable(false);
                    UploadReceipt.getLoadingDialog(uploadReceipt).showProgress(false);
                    UploadReceipt.submitReceipt(uploadReceipt);
                } else {
                    AppUtils.a(uploadReceipt,R.string.addimage, uploadReceipt,1);
                }
            } else {
                AppUtils.a(uploadReceipt,R.string.fill_all_f, uploadReceipt,1);
            }
        } else {
            AppUtils.a(uploadReceipt,R.string.notConnect_internet, uploadReceipt,1);
        }
    }
}
