/*
 * Opens ReturnedReportsResults for the chosen date range, passing the end and start dates as
 * extras, but only when a network connection is available. Without a connection it shows a
 * not-connected toast and stays put.
 */
package app.report.listeners;

import common.util.AppUtils;
import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.ReturnedReports;
import com.drarevel.mazaya.Activities.SystemService.Reports.ReturnedReportsResults;
import com.drarevel.mazaya.R;

public class ReturnedReportsOpenListener implements View.OnClickListener {

    public final ReturnedReports reports;

    public ReturnedReportsOpenListener(ReturnedReports reports) {
        this.reports = reports;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(reports)) {
            final Intent intent = new Intent(reports, ReturnedReportsResults.class);
            // The receiving screen can find the dates only under these exact keys. The values are
            // the stored strings, which are in month/day/year form after a pick, or whatever they
            // held before any pick.
            intent.putExtra("dateto_new", ReturnedReports.getToDateValue(reports));
            intent.putExtra("datefrom_new", ReturnedReports.getFromDateValue(reports));
            reports.startActivity(intent);
        } else {
            AppUtils.showToast(reports, R.string.notConnect, reports, 0);
        }
    }
}
