/*
 * Stores the picked date on the DailyCredit screen as the end date and shows it in the end-date
 * field.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.DailyCredit;

public class DailyCreditEndDateSetListener implements DatePickerDialog.OnDateSetListener {
	public final DailyCreditEndDateClickListener dateClick;

	public DailyCreditEndDateSetListener (DailyCreditEndDateClickListener dateClick) {
		this.dateClick = dateClick;
	}

	@Override public void onDateSet (DatePicker view, int yy, int mm, int dd) {
		// The picker's month is zero-based, so one is added; month index 0 with day 7 gives "1/7/"
		// followed by the year, with no zero padding.
		DailyCredit.setToDate (dateClick.credit, String.valueOf ((mm + 1) + "/" + dd + "/" + yy));
		DailyCredit.getToDateField (dateClick.credit).setText (DailyCredit.getToDate (dateClick.credit));
	}
}
