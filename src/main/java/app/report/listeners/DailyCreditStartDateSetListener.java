/*
 * Stores the picked date on the DailyCredit screen as the start date and shows it in the
 * start-date field.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.DailyCredit;

public class DailyCreditStartDateSetListener implements DatePickerDialog.OnDateSetListener {
	public final DailyCreditStartDateClickListener dateClick;

	public DailyCreditStartDateSetListener (DailyCreditStartDateClickListener dateClick) {
		this.dateClick = dateClick;
	}

	@Override public void onDateSet (DatePicker view, int yy, int mm, int dd) {
		// One is added to the zero-based month; month index 11 with day 3 gives "12/3/" followed
		// by the year, with no zero padding.
		DailyCredit.setFromDate (dateClick.credit, String.valueOf ((mm + 1) + "/" + dd + "/" + yy));
		DailyCredit.getFromDateField (dateClick.credit).setText (DailyCredit.getFromDate (dateClick.credit));
	}
}
