package app.printing;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Fills the date field. It uses the day, month and year captured at construction, not the date
 * passed to onDateSet.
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
        // For example, day 4, month 6 and year 2000 would show as "5/6/2000".
        DeathCertificateFragment.getDateEdit(holder.fragment).setText((day + 1) + "/" + month + "/" + this.year);
        DeathCertificateFragment.getDateEdit(holder.fragment).setHint("");
    }
}
