/*
 * Takes the user from the receipt upload screen to Home2 on click. CLEAR_TASK with NEW_TASK
 * empties the current task first, so back does not bring back the partly filled upload form.
 */
package app.seller.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.UploadReceipt;

public class UploadReceiptHomeClickListener implements View.OnClickListener {
    public final UploadReceipt uploadReceipt;

    public UploadReceiptHomeClickListener(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(uploadReceipt, Home2.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        uploadReceipt.startActivity(home);
    }
}
