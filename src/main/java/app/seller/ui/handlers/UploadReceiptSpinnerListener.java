/*
 * Records the id of the bank the user picks in the spinner into the screen's pos field.
 */
package app.seller.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.drarevel.mazaya.Activities.SystemService.SellerService.UploadReceipt;

public class UploadReceiptSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UploadReceipt uploadReceipt;

    public UploadReceiptSpinnerListener(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes banksList directly, which relies on the spinner rows being built from
        // banksList in the same order. pos holds the bank id, not the row index.
        uploadReceipt.pos = uploadReceipt.banksList.get(position).getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
