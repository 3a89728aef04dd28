/*
 * Click handler for the center-transfers row in ReportsFragment; unlike the other ReportsFragment
 * handlers, it adds the task-clearing flags before it starts the center-transfers activity.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfers;

public class CenterTransfersClickListener implements View.OnClickListener {
    public final ReportsFragment fragment;

    public CenterTransfersClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The launched class is imported from the seller-service package, not the reports package
        // the other report rows use.
        Intent iCenterTransfers = new Intent(fragment.getActivity(), CenterTransfers.class);
        iCenterTransfers.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(iCenterTransfers);
    }
}
