/*
 * Writes the date chosen in a DatePickerDialog into the date input of the
 * MechanicalDivorceFragment reached through owner, as month/day/year, and clears that input's
 * hint. For example, month index 11 and day 31 produce the text 12/31/ followed by the year.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DivorceDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DatePickerOpenListener owner;
    public final int year;
    public final int month;
    public final int day;

    public DivorceDateSetListener(DatePickerOpenListener owner, int year, int month, int day) {
        this.owner = owner;
        this.year  = year;
        this.month = month;
        this.day   = day;
    }

    @Override
    public void onDateSet(DatePicker view, int Year, int Month, int dayOfmonth) {
        // Picker months count from zero.
        MechanicalDivorceFragment.getDateInput(owner.fragment).setText((Month + 1) + "/" + dayOfmonth + "/" + Year);
        // Once a real date is in the field, the hint is emptied so it cannot show again.
        MechanicalDivorceFragment.getDateInput(owner.fragment).setHint("");
    }
}
