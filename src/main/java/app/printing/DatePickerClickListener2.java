/*
 * Opens a date picker for a BirthCertificateFragment, preset to today's date, and hands the picked
 * date to DateSetListener2.
 */
package app.printing;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener2 implements View.OnClickListener {
  public final BirthCertificateFragment fragment;

  public DatePickerClickListener2 (BirthCertificateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    // The dialog is stored on the fragment before show(), because the next line reads it back
    // through getDatePicker. Calendar.MONTH is zero-based (0 is January), which matches what
    // DatePickerDialog expects.
    BirthCertificateFragment.setDatePicker (fragment, new DatePickerDialog(fragment.getActivity(), new DateSetListener2(this, month, day, year), year, month, day));
    BirthCertificateFragment.getDatePicker(fragment).show();
  }

}
