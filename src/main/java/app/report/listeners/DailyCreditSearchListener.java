/*
 * Starts the daily-credit request when a network connection is available; otherwise it only shows
 * the not-connected message.
 */
package app.report.listeners;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.SystemService.Reports.DailyCredit;
import com.drarevel.mazaya.R;

public class DailyCreditSearchListener implements View.OnClickListener {
	public final DailyCredit credit;

	public DailyCreditSearchListener (DailyCredit credit) {
		this.credit = credit;
	}

	@Override public void onClick (View v) {
		if (AppUtils.isNetworkAvailable (credit)) {
			DailyCredit.getRequestHelper( credit).showProgress (false);
			// Disabling the button stops repeated taps from sending duplicate requests;
			// DailyCreditCallback makes it clickable again when the request fails or the reply is
			// not "Done".
			DailyCredit.getShowResultButton (credit).setClickable (false);
			DailyCredit.invokeRequestCredit (credit);
		} else {
			AppUtils.showToast (credit, R.string.notConnect, credit, Toast.LENGTH_SHORT);
		}
	}
}
