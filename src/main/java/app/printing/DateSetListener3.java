/*
 * Writes the date picked in the dialog into the birth certificate screen's date input as
 * month/day/year and clears that input's hint.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DateSetListener3 implements DatePickerDialog.OnDateSetListener {

    public final DatePickerClickListener3 parent;
    public final int month;
    public final int day;
    public final int year;

    public DateSetListener3(DatePickerClickListener3 datePickerClickListener, int month, int day, int year) {

        this.parent = datePickerClickListener;

        this.month=month;
        this.day=day;
        this.year=year;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Picker months are zero-based and month + 1 is summed before any text joins in, so month
        // 0, day 9 gives "1/9/" followed by the year.
        parent.owner.getDateInput().setText(month + 1 + "/" + dayOfMonth + "/" + year);
        parent.owner.getDateInput().setHint("");
    }
}
