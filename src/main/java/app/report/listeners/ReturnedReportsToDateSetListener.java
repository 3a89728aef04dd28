/*
 * Stores the picked date as the ReturnedReports end value, then copies that value into the
 * end-date field on screen.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.ReturnedReports;

public class ReturnedReportsToDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ReturnedReportsToDatePickerListener picker;

    public ReturnedReportsToDateSetListener(ReturnedReportsToDatePickerListener picker) {
        this.picker = picker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The +1 undoes the zero-based month. With no padding, monthOfYear 9 and dayOfMonth 3 give
        // "10/3/" followed by the year.
        ReturnedReports.setToDateValue(picker.reports, (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // The field shows the stored value read back, so it matches what is sent.
        ReturnedReports.getToDate(picker.reports).setText(ReturnedReports.getToDateValue(picker.reports));
    }
}
