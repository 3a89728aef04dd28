/*
 * Opens a date picker preset to today's date when its view is clicked, and keeps the dialog on the
 * marriage form so the form can reach it later.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener implements android.view.View.OnClickListener {

    public final MarriageFragment fragment;
	
	public DatePickerClickListener(MarriageFragment f) {
		fragment = f;
    }

	
	@Override
	public void onClick(View v) 
	{
		Calendar mcurrentDate=Calendar.getInstance();
		
		final int mYear = mcurrentDate.get(Calendar.YEAR);
		final int mMonth = mcurrentDate.get(Calendar.MONTH);
		final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
	
		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so the dialog opens on
		// today's date. The same values go to the listener. The dialog is stored on the fragment
		// and then fetched back to show it.
		MarriageFragment.setDatePicker(fragment, new DatePickerDialog(fragment.getActivity(), new DateSetListener(this, mMonth, mDay, mYear), mYear, mMonth, mDay));
		MarriageFragment.getDatePicker(fragment).show();
	}

}
