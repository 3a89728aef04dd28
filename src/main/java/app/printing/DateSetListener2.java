/*
 * Writes the date picked in a DatePickerDialog into the birth-certificate form's date field,
 * reaching that form through the click listener that opened the dialog.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DateSetListener2 implements DatePickerDialog.OnDateSetListener {

    public final DatePickerClickListener2 fragment;
    public final int mMonth;
    public final int mDay;
    public final int mYear;
	
	public DateSetListener2(DatePickerClickListener2 f, int month, int day, int year) {
		fragment = f;
		mMonth = month;
		mDay = day;
		mYear = year;
	}


	@Override
	public void onDateSet(DatePicker view, int selectedyear,int monthOfYear, int dayOfMonth) 
	{
                // DatePickerDialog reports zero-based months, so one is added. For example,
                // monthOfYear 0 with dayOfMonth 9 gives text starting "1/9/", in month/day/year
                // order.
                BirthCertificateFragment.getDateField(fragment.fragment).
                        setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + selectedyear);
                // Clearing the hint keeps it from showing once the field has a value.
                BirthCertificateFragment.getDateField(fragment.fragment).setHint("");
    }
}
