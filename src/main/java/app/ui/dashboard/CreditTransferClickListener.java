/*
 * Click handler for the transfer-credit card in SellerServicesFragment; it opens the
 * credit-transfer activity with CLEAR_TOP and CLEAR_TASK added.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CreditTransfer;

public class CreditTransferClickListener implements View.OnClickListener {
    public final SellerServicesFragment fragment;

    public CreditTransferClickListener(SellerServicesFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        // The launch goes through the fragment's startActivity, so it is tied to the fragment's
        // host rather than to a separately held context.
        Intent intent = new Intent(fragment.getActivity(), CreditTransfer.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
