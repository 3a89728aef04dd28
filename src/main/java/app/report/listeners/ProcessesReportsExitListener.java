/*
 * Closes the given dialog and returns from ProcessesReportsResults to Home2 in a fresh task,
 * clearing the existing back stack.
 */
package app.report.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReportsResults;

public class ProcessesReportsExitListener implements View.OnClickListener {
	public final Dialog dialog;
	public final ProcessesReportsResults results;

	public ProcessesReportsExitListener (ProcessesReportsResults results, Dialog dialog) {
		this.dialog = dialog;
		this.results = results;
	}

	@Override public void onClick (View v) {
		// The dialog is cancelled before leaving so it is not left on the screen being replaced;
		// cancelling also fires any cancel listener set on it.
		dialog.cancel ();

		Intent homeIntent = new Intent (results, Home2.class);
		homeIntent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		results.startActivity (homeIntent);
	}
}
