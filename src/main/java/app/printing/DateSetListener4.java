/*
 * Receives the date chosen in a picker dialog and writes it as month/day/year into the date field
 * of the death certificate screen that the holder's outer instance points to. The values written
 * come from onDateSet's own arguments.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Fills the date field with the picked date.
 */
public class DateSetListener4 implements DatePickerDialog.OnDateSetListener {
    public final DatePickerClickListener4 holder;
    public final int day;
    public final int month;
    public final int year;

    public DateSetListener4(DatePickerClickListener4 holder, int day, int month, int year) {
        this.holder = holder;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Picker months count from zero, so 4 June 2000 shows as "6/4/2000".
        DeathCertificateFragment.getDateEdit(holder.outerInstance).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // Clearing the hint means that if the field is emptied later it shows nothing instead of
        // the old prompt.
        DeathCertificateFragment.getDateEdit(holder.outerInstance).setHint("");
    }
}
