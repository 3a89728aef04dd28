/*
 * Click handler for the row with view id reports in ReportsFragment; it opens the processes report
 * without extras or flags, from the fragment's host activity.
 */
package app.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReports;

public class ProcessesReportClickListener implements View.OnClickListener {
    public final ReportsFragment fragment;

    public ProcessesReportClickListener(ReportsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ProcessesReports.class);
        fragment.startActivity(intent);
    }
}
