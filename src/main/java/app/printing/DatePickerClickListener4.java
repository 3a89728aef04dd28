/*
 * Opens a date picker preset to today for the death-certificate form. It stores the dialog in the
 * fragment, shows it, and passes today's year, month and day to DateSetListener4.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener4 implements View.OnClickListener{

    public final DeathCertificateFragment outerInstance;



    public DatePickerClickListener4(final DeathCertificateFragment outerInstance){
        this.outerInstance = outerInstance;

    }

    @Override
    public void onClick(View v) {
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January is 0; DatePickerDialog expects the same.
        final int mYear = c.get(Calendar.YEAR); // current year
        final int mMonth = c.get(Calendar.MONTH); // current month
        final int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        final DatePickerDialog mdatePickerDialog = new DatePickerDialog(
                outerInstance.getActivity(),
                new DateSetListener4(DatePickerClickListener4.this,mMonth, mDay, mYear), mYear, mMonth, mDay);
        // The dialog is stored before it is shown, so the fragment keeps a reference to the open
        // picker.
        DeathCertificateFragment.setDatePicker(outerInstance, mdatePickerDialog);
        DeathCertificateFragment.getDatePicker(outerInstance).show();
    }

}
