/*
 * Stores the picked date on the ProcessesReports screen as the from-date and shows it in the
 * from-date field.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReports;

public class ProcessesReportsFromDateSetListener implements DatePickerDialog.OnDateSetListener {
	public final ProcessesReportsFromDateClickListener dateClick;

	public ProcessesReportsFromDateSetListener (ProcessesReportsFromDateClickListener dateClick) {
		this.dateClick = dateClick;
	}

	@Override public void onDateSet (DatePicker view, int yy, int mm, int dd) {
		// One is added to the zero-based month, so month index 0 with day 7 gives "1/7/" followed
		// by the year, with no zero padding.
		ProcessesReports.setFromDate (dateClick.reports, String.valueOf ((mm + 1) + "/" + dd + "/" + yy));
		ProcessesReports.getFromDateField (dateClick.reports).setText (ProcessesReports.getFromDate (dateClick.reports));
	}
}
