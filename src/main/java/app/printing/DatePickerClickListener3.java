/*
 * Opens a date picker preset to today's date on a click; DateSetListener3 then writes the chosen
 * date into the owner's date input.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener3 implements View.OnClickListener{
    public final BirthCertificateFragment2 owner;

    public DatePickerClickListener3(BirthCertificateFragment2 birthCertificateFragment2) {
        owner=birthCertificateFragment2;
    }

    @Override
    public void onClick(View v) {
        Calendar mcurrentDate=Calendar.getInstance();
        final int year =mcurrentDate.get(Calendar.YEAR);
        final int month=mcurrentDate.get(Calendar.MONTH);
        final int day =mcurrentDate.get(Calendar.DAY_OF_MONTH);

        // A new dialog is built on each click and stored on the owner, so the show call below
        // shows that same dialog.
        owner.setDatePicker(new DatePickerDialog(owner.getActivity(), new DateSetListener3( DatePickerClickListener3.this,month,day,year), year, month, day));
        owner.getDatePicker().show();
    }
}
