/*
 * Opens a date picker preset to today's date when the view is clicked, stores it on the fragment
 * and shows it. The picked value is handled by DatePickedListener.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerOpener implements View.OnClickListener {
    public final ExternalDocumentFragment fragment;

    public DatePickerOpener(ExternalDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The dialog is kept in the fragment, so other code can reach the same instance through
        // getDatePicker.
        ExternalDocumentFragment.setDatePicker(this.fragment,
                new DatePickerDialog(this.fragment.getActivity(),
                        new DatePickedListener(this, day, month, year),
                        year, month, day));
        ExternalDocumentFragment.getDatePicker(this.fragment).show();
    }
}
