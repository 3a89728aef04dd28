/*
 * Returns from the transfers report to the CenterTransfers screen when the view is tapped.
 */
package app.seller.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfers;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfersReport;

public class CenterTransfersReportBackClickListener implements View.OnClickListener {
    public final CenterTransfersReport screen;

    public CenterTransfersReportBackClickListener(CenterTransfersReport screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(screen, CenterTransfers.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing CenterTransfers instance
        // in this task instead of stacking a new copy on top of the report.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        screen.startActivity(i);
    }
}
