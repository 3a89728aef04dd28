/*
 * Opens CenterTransfersReport for the date range currently chosen on the CenterTransfers screen.
 * The from and to values come from CenterTransfers' static getters and travel as the "from" and
 * "to" extras. The receiving screen has to read exactly these keys.
 */
package app.seller.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfers;
import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfersReport;

public class CenterTransfersReportClickListener implements View.OnClickListener {
    public final CenterTransfers screen;

    public CenterTransfersReportClickListener(CenterTransfers screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent reportQueryIntent = new Intent(screen, CenterTransfersReport.class);
        reportQueryIntent.putExtra("from", CenterTransfers.getFromDateValue(screen));
        reportQueryIntent.putExtra("to", CenterTransfers.getToDateValue(screen));
        // CLEAR_TOP closes any activities above an existing report instance in this task rather
        // than stacking a second report.
        reportQueryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        screen.startActivity(reportQueryIntent);
    }
}
