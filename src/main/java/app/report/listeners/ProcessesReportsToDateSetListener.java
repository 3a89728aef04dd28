/*
 * Stores the picked date on the ProcessesReports screen as the to-date and shows it in the to-date
 * field.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReports;

public class ProcessesReportsToDateSetListener implements DatePickerDialog.OnDateSetListener {
	public final ProcessesReportsToDateClickListener dateClick;
	public ProcessesReportsToDateSetListener (ProcessesReportsToDateClickListener dateClick) {
		this.dateClick = dateClick;
	}

	@Override public void onDateSet (DatePicker view, int yy, int mm, int dd) {
		// One is added to the zero-based month, so month index 11 with day 3 gives "12/3/"
		// followed by the year, with no zero padding.
		ProcessesReports.setToDate (dateClick.reports, String.valueOf ((mm + 1) + "/" + dd + "/" + yy));
		ProcessesReports.getToDateField (dateClick.reports).setText (ProcessesReports.getToDate (dateClick.reports));
	}
}
