/*
 * Receives the end date chosen in the picker opened by CenterTransfersDateClickListener. It stores
 * that date as the to-date on that listener's screen, then shows the same text in the to-date
 * field.
 */
package app.seller.ui.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfers;

public class CenterTransfersEndDateListener implements DatePickerDialog.OnDateSetListener {
    public final CenterTransfersDateClickListener endDatePicker;

    public CenterTransfersEndDateListener(CenterTransfersDateClickListener endDatePicker) {
        this.endDatePicker = endDatePicker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1. Month 0 with day 7 is stored as 1/7/
        // followed by the year, with no zero padding.
        CenterTransfers.setToDateValue(endDatePicker.screen, (month + 1) + "/" + day + "/" + year);
        CenterTransfers.getToDate(endDatePicker.screen).setText(CenterTransfers.getToDateValue(endDatePicker.screen));

    }
}
