/*
 * Returns from the DailyCredit screen to Home2.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.DailyCredit;

public class DailyCreditHomeListener implements View.OnClickListener {
	public final DailyCredit credit;

	public DailyCreditHomeListener (DailyCredit credit) {
		this.credit = credit;
	}

	@Override public void onClick (View view) {
		Intent homeIntent = new Intent (credit, Home2.class);
		// CLEAR_TASK together with NEW_TASK discards the current task and starts Home2 as the root
		// of a fresh one, so Back does not lead back to this report.
		homeIntent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		credit.startActivity (homeIntent);
	}
}
