/*
 * Returns from the ProcessesReports screen to Home2.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReports;

public class ProcessesReportsHomeListener implements View.OnClickListener {
	public final ProcessesReports reports;

	public ProcessesReportsHomeListener (ProcessesReports reports) {
		this.reports = reports;
	}

	@Override public void onClick (View v) {
		Intent homeIntent = new Intent (reports, Home2.class);
		// CLEAR_TASK together with NEW_TASK discards the current task and starts Home2 as the root
		// of a fresh one, so Back does not return to the report form.
		homeIntent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		reports.startActivity (homeIntent);
	}
}
