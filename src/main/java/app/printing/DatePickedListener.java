/*
 * Writes the date picked in the dialog into the birth-date field of the fragment that the opener
 * holds, as day/month/year.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final DatePickerOpener owner;
    public final int day;
    public final int month;
    public final int year;

    public DatePickedListener(DatePickerOpener owner, int day, int month, int year) {
        this.owner = owner;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so picking the fifth of March gives dayOfMonth 5 and
        // month 2, written as "5/3/" followed by the year.
        ExternalDocumentFragment.getBirthDateField(this.owner.fragment)
                .setText(dayOfMonth + "/" + (month + 1) + "/" + year);
        ExternalDocumentFragment.getBirthDateField(this.owner.fragment).setHint("");
    }
}
