/*
 * Opens a light Holo date picker on the DailyCredit screen, preset to today's date, and hands the
 * chosen date to DailyCreditEndDateSetListener, which stores it as the report's end date.
 */
package app.report.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.DailyCredit;

import java.util.Calendar;

public class DailyCreditEndDateClickListener implements View.OnClickListener {
	public final DailyCredit credit;

	public DailyCreditEndDateClickListener (DailyCredit credit) {
		this.credit = credit;
	}

	@Override public void onClick (View v) {

		// Get Current Date
		int mYear;
		int mMonth;
		int mDay;
		DatePickerDialog datePickerDialog;

		// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
		// is needed here.
		Calendar c = Calendar.getInstance();
		mYear = c.get (Calendar.YEAR);
		mMonth = c.get (Calendar.MONTH);
		mDay = c.get (Calendar.DAY_OF_MONTH);
		datePickerDialog = new DatePickerDialog (credit, AlertDialog.THEME_HOLO_LIGHT, new DailyCreditEndDateSetListener (this), mYear, mMonth, mDay);
		datePickerDialog.show ();

	}
}
