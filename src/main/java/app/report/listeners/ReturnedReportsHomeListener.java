/*
 * Returns from the ReturnedReports screen to Home2 when the bound view is clicked.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.ReturnedReports;

public class ReturnedReportsHomeListener implements View.OnClickListener {

    public final ReturnedReports reports;

    public ReturnedReportsHomeListener(ReturnedReports reports) {
        this.reports = reports;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(reports, Home2.class);
        // CLEAR_TASK with NEW_TASK clears the existing task, so Home2 becomes its root and Back
        // cannot reach the report screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        reports.startActivity(intent);
    }
}
