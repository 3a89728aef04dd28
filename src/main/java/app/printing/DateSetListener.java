/*
 * Receives the date picked in a date dialog and writes it as month/day/year into the date input of
 * the MarriageFragment that the owning DatePickerClickListener holds. Day and month are not
 * zero-padded, so day 7 prints as 7.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DatePickerClickListener owner;
    public final int month;
    public final int day;
    public final int year;

    public DateSetListener(final DatePickerClickListener owner, final int month, final int day, final int year) {
        this.owner = owner;
        this.month = month;
        this.day = day;
        this.year = year;
    }

    @Override
    public void onDateSet(DatePicker view, int y, int m, int d) {
        // Month is zero-based: 2 gives "3/…".
        MarriageFragment.getDateInput(owner.fragment).setText((m + 1) + "/" + d + "/" + y);
        // With the hint blanked, a field that is emptied later shows nothing instead of the
        // placeholder.
        MarriageFragment.getDateInput(owner.fragment).setHint("");
    }
}
