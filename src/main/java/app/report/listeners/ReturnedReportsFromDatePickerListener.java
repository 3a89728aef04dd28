/*
 * Opens a light-themed date dialog over the ReturnedReports screen on click, preset to today's
 * date. The picked date goes to a new ReturnedReportsFromDateSetListener, which stores it as the
 * start of the range.
 */
package app.report.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.ReturnedReports;

import java.util.Calendar;

public class ReturnedReportsFromDatePickerListener implements View.OnClickListener {

    public final ReturnedReports reports;

    public ReturnedReportsFromDatePickerListener(ReturnedReports reports) {
        this.reports = reports;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, which is the same convention the dialog expects, so the
        // values are passed as read.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(reports, AlertDialog.THEME_HOLO_LIGHT, new ReturnedReportsFromDateSetListener(this), mYear,
                mMonth, mDay);
        mDatePicker.show();
    }
}
