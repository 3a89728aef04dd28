/*
 * Opens ProcessesReportsResults for the date range chosen on ProcessesReports after checking for a
 * network connection; without one it only shows the not-connected message.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReports;
import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReportsResults;
import com.drarevel.mazaya.R;

public class ProcessesReportsViewListener implements View.OnClickListener {
	public final ProcessesReports reports;

	public ProcessesReportsViewListener (ProcessesReports reports) {
		this.reports = reports;
	}

	@Override public void onClick (View v) {
		if (AppUtils.isNetworkAvailable (reports)) {
			Intent reportsIntent = new Intent (reports, ProcessesReportsResults.class);
			// The dates travel as intent extras under these keys, so the results screen must read
			// the same keys; they hold the month/day/year strings written by the date pickers.
			reportsIntent.putExtra ("dateto_new", ProcessesReports.getToDate (reports));
			reportsIntent.putExtra ("datefrom_new", ProcessesReports.getFromDate (reports));
			reports.startActivity (reportsIntent);
		} else {
			AppUtils.showToast (reports, R.string.notConnect, reports, Toast.LENGTH_SHORT);
		}
	}
}
