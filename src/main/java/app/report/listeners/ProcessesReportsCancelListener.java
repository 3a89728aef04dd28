/*
 * When a dialog on the ProcessesReportsResults screen is cancelled, dismisses that screen's
 * loading progress dialog so it is not left showing.
 */
package app.report.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReportsResults;

public class ProcessesReportsCancelListener implements DialogInterface.OnCancelListener {
	public final ProcessesReportsResults results;

	public ProcessesReportsCancelListener (ProcessesReportsResults results) {
		this.results = results;
	}

	@Override public void onCancel (DialogInterface dialog) {
		ProcessesReportsResults.getLoadingDialog (results).progressDialogBox.dismiss ();
	}
}
