/*
 * Click handler for the upload-receipt card in SellerServicesFragment; a tap opens the
 * upload-receipt activity with the task-clearing flags, from the fragment's host activity.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.UploadReceipt;

public class UploadReceiptClickListener implements View.OnClickListener {
    public final SellerServicesFragment fragment;

    public UploadReceiptClickListener(SellerServicesFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        // The host activity is read at click time, so the intent always uses the activity the
        // fragment is currently in.
        Intent intent = new Intent(fragment.getActivity(), UploadReceipt.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
