/*
 * Opens a light Holo date picker on the ProcessesReports screen, preset to today's date, and hands
 * the chosen date to ProcessesReportsFromDateSetListener, which stores it as the range's start
 * date.
 */
package app.report.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReports;

import java.util.Calendar;

public class ProcessesReportsFromDateClickListener implements View.OnClickListener {
	public final ProcessesReports reports;

	public ProcessesReportsFromDateClickListener (ProcessesReports reports) {
		this.reports = reports;
	}

	@Override public void onClick (View v) {

		// Get Current Date
		int mYear;
		int mMonth;
		int mDay;
		DatePickerDialog datePickerDialog;

		// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the current
		// date passes through unchanged.
		Calendar c = Calendar.getInstance();
		mYear = c.get (Calendar.YEAR);
		mMonth = c.get (Calendar.MONTH);
		mDay = c.get (Calendar.DAY_OF_MONTH);
		datePickerDialog = new DatePickerDialog (reports, AlertDialog.THEME_HOLO_LIGHT, new ProcessesReportsFromDateSetListener (this), mYear, mMonth, mDay);
		datePickerDialog.show ();

	}
}
