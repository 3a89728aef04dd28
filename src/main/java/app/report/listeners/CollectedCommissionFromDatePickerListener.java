/*
 * Opens a light-themed date dialog over the CollectedCommission screen when the bound view is
 * clicked, preset to today's date. The chosen date goes to a new
 * CollectedCommissionFromDateSetListener, which stores it as the report's start date.
 */
package app.report.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.CollectedCommission;

import java.util.Calendar;

public class CollectedCommissionFromDatePickerListener implements View.OnClickListener {

    public final CollectedCommission commission;

    public CollectedCommissionFromDatePickerListener(CollectedCommission commission) {
        this.commission = commission;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog expects, so
        // the three values pass straight through unchanged.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(commission, AlertDialog.THEME_HOLO_LIGHT, new CollectedCommissionFromDateSetListener(this), mYear,
                mMonth, mDay);
        mDatePicker.show();
    }
}
