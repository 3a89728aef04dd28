/*
 * Stores the picked date as the ReturnedReports start value, then copies that value into the
 * start-date field on screen.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.ReturnedReports;

public class ReturnedReportsFromDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ReturnedReportsFromDatePickerListener picker;

    public ReturnedReportsFromDateSetListener(ReturnedReportsFromDatePickerListener picker) {
        this.picker = picker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The +1 undoes the zero-based month. With no padding, monthOfYear 0 and dayOfMonth 7 give
        // "1/7/" followed by the year.
        ReturnedReports.setFromDateValue(picker.reports, (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // The field shows the stored value read back, so it matches what is sent later.
        ReturnedReports.getFromDate(picker.reports).setText(ReturnedReports.getFromDateValue(picker.reports));
    }
}
