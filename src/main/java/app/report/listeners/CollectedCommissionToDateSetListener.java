/*
 * Takes the date picked in the dialog, stores it as the CollectedCommission end date, then shows
 * that stored string in the end-date field.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.CollectedCommission;

public class CollectedCommissionToDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final CollectedCommissionToDatePickerListener picker;

    public CollectedCommissionToDateSetListener(CollectedCommissionToDatePickerListener picker) {
        this.picker = picker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The +1 undoes the zero-based month. With no padding, monthOfYear 11 and dayOfMonth 9
        // give "12/9/" plus the year.
        CollectedCommission.setToDate(picker.commission, (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // The field is filled from the stored value, so the text and the value stay equal.
        CollectedCommission.getToDateField(picker.commission).setText(CollectedCommission.getToDate(picker.commission));
    }
}
