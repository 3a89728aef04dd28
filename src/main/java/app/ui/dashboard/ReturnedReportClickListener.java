/*
 * Click handler for the returnedReport row in ReportsFragment; it opens the returned-reports
 * activity with no extras or flags, on top of the current screen.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.ReturnedReports;

public class ReturnedReportClickListener implements View.OnClickListener{
    public final ReportsFragment fragment;

    public ReturnedReportClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ReturnedReports.class);
        fragment.startActivity(intent);
    }
}
