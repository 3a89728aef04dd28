/*
 * Stores the picked date as the Tickets end value, then shows that value in the end-date field.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.Tickets;

public class TicketsToDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final TicketsToDatePickerListener picker;

    public TicketsToDateSetListener(TicketsToDatePickerListener picker) {
        this.picker = picker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The +1 undoes the zero-based month. With no padding, monthOfYear 6 and dayOfMonth 2 give
        // "7/2/" plus the year.
        Tickets.setToDateValue(picker.tickets, (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // The field is filled from the stored value, so the two match.
        Tickets.getToDate(picker.tickets).setText(Tickets.getToDateValue(picker.tickets));
    }
}
