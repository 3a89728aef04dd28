package app.report.listeners;

import android.view.View;
import android.widget.Toast;

import c.a.a.a.a_2;
import com.drarevel.mazaya.Activities.SystemService.Reports.DailyCredit;
import com.drarevel.mazaya.R;

/**
 * Starts the daily credit request only when the check on a_2.a passes. The button is made
 * unclickable so repeated taps cannot send duplicate requests until the callback re-enables it.
 */
public class DailyCreditSearchListener implements View.OnClickListener {
	public final DailyCredit credit;

	public DailyCreditSearchListener (DailyCredit credit) {
		this.credit = credit;
	}

	@Override public void onClick (View v) {
		if (a_2.a (credit)) {
			DailyCredit.getRequestHelper( credit).setLoading (false);
			DailyCredit.getShowResultButton (credit).setClickable (false);
			DailyCredit.requestData (credit);
		} else {
			a_2.a (credit, R.string.notConnect, credit, Toast.LENGTH_SHORT);
		}
	}
}
