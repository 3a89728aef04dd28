/*
 * Opens a holo-light date picker preset to today when the start-date view is clicked. The chosen
 * date goes to CenterTransfersStartDateListener, which reaches the target screen through this
 * listener's public field.
 */
package app.seller.ui.handlers;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfers;

import java.util.Calendar;

public class CenterTransfersStartDateClickListener implements View.OnClickListener {

    public final CenterTransfers centerTransfers;

    public CenterTransfersStartDateClickListener(CenterTransfers centerTransfers) {
        this.centerTransfers = centerTransfers;
    }

    @Override
    public void onClick(View v) {
        // Calendar.getInstance uses the device's default time zone and locale, so the preset day
        // is the local today.
        Calendar mcurrentDate = Calendar.getInstance();
        int year = mcurrentDate.get(Calendar.YEAR);
        int month = mcurrentDate.get(Calendar.MONTH);
        int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(centerTransfers, AlertDialog.THEME_HOLO_LIGHT, new CenterTransfersStartDateListener(this), year, month, day);
        mDatePicker.show();
    }
}
