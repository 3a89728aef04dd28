/*
 * Takes the start date picked in the dialog opened by CenterTransfersStartDateClickListener. It
 * stores the date as the from-date on that listener's CenterTransfers screen and copies it into
 * the from-date field.
 */
package app.seller.ui.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfers;

public class CenterTransfersStartDateListener implements DatePickerDialog.OnDateSetListener {
    public final CenterTransfersStartDateClickListener startDatePicker;

    public CenterTransfersStartDateListener(CenterTransfersStartDateClickListener startDatePicker) {
        this.startDatePicker = startDatePicker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based and is shifted by one, so month 11 with day 3 becomes 12/3/
        // followed by the year. The field shows exactly the stored string.
        CenterTransfers.setFromDateValue(startDatePicker.centerTransfers, (month + 1) + "/" + day + "/" + year);
        CenterTransfers.getFromDate(startDatePicker.centerTransfers).setText(CenterTransfers.getFromDateValue(startDatePicker.centerTransfers));

    }
}
