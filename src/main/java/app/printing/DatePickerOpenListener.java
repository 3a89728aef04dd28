/*
 * Opens a date picker when clicked. Each click builds a new DatePickerDialog set to today and
 * stores it in the fragment before showing it, so the stored picker is always the latest one.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerOpenListener implements View.OnClickListener{

    public final MechanicalDivorceFragment fragment;

    public DatePickerOpenListener(MechanicalDivorceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero (January is 0), and DatePickerDialog expects the same,
        // so the value is passed on unchanged.
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DATE);
        MechanicalDivorceFragment.setDatePicker(fragment,new DatePickerDialog(fragment.getActivity(),
                new DivorceDateSetListener(this,month,day,year),year,month,day));
        MechanicalDivorceFragment.getDatePicker(fragment).show();
    }
}
