/*
 * Opens a light-themed date dialog over the Tickets screen on click, preset to today's date. The
 * picked date goes to a new TicketsFromDateSetListener, which stores it as the start date.
 */
package app.report.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.Tickets;

import java.util.Calendar;

public class TicketsFromDatePickerListener implements View.OnClickListener {

    public final Tickets tickets;

    public TicketsFromDatePickerListener(Tickets tickets) {
        this.tickets = tickets;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, as the dialog expects, so the values are passed as read.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(tickets, AlertDialog.THEME_HOLO_LIGHT, new TicketsFromDateSetListener(this), mYear,
                mMonth, mDay);
        mDatePicker.show();

    }
}
