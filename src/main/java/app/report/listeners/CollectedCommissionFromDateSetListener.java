/*
 * Takes the date picked in the dialog, stores it as the CollectedCommission start date, then shows
 * the stored string in the start-date field.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.CollectedCommission;

public class CollectedCommissionFromDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final CollectedCommissionFromDatePickerListener picker;

    public CollectedCommissionFromDateSetListener(CollectedCommissionFromDatePickerListener picker) {
        this.picker = picker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. Nothing is padded, so monthOfYear 2 and
        // dayOfMonth 5 become "3/5/" followed by the year.
        CollectedCommission.setFromDate(picker.commission, (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // The field is filled from the stored value, so the text shown and the value stored match.
        CollectedCommission.getFromDateField(picker.commission).setText(CollectedCommission.getFromDate(picker.commission));
    }
}
