/*
 * Stores the picked date as the Tickets start value, then shows that value in the start-date
 * field.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.Reports.Tickets;

public class TicketsFromDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final TicketsFromDatePickerListener picker;

    public TicketsFromDateSetListener(TicketsFromDatePickerListener picker) {
        this.picker = picker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The +1 undoes the zero-based month. With no padding, monthOfYear 4 and dayOfMonth 1 give
        // "5/1/" plus the year.
        Tickets.setFromDateValue(picker.tickets, (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // The field is filled from the stored value, so the two match.
        Tickets.getFromDate(picker.tickets).setText(Tickets.getFromDateValue(picker.tickets));
    }
}
