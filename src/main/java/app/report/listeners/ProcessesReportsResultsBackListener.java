/*
 * Goes from the results screen back to the ProcessesReports form.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReports;
import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReportsResults;

public class ProcessesReportsResultsBackListener implements View.OnClickListener {
	public final ProcessesReportsResults results;

	public ProcessesReportsResultsBackListener (ProcessesReportsResults results) {
		this.results = results;
	}

	@Override public void onClick (View v) {
		Intent mainIntent = new Intent (results, ProcessesReports.class);
		// CLEAR_TOP finishes the activities above an existing ProcessesReports instance in the
		// task rather than stacking another copy on top.
		mainIntent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		results.startActivity (mainIntent);
	}
}
