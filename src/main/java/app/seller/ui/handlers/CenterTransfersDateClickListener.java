/*
 * Opens a date picker over the CenterTransfers screen when the view is tapped, preset to today's
 * date. The picked date goes to a CenterTransfersEndDateListener, which is given this listener
 * rather than the screen itself.
 */
package app.seller.ui.handlers;

import android.app.DatePickerDialog;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.SellerService.CenterTransfers;

import java.util.Calendar;

public class CenterTransfersDateClickListener implements View.OnClickListener {
    public final CenterTransfers screen;

    public CenterTransfersDateClickListener(CenterTransfers screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, with January as 0, and DatePickerDialog uses the same
        // convention, so the value is passed on unchanged.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(
                screen,
                DatePickerDialog.THEME_HOLO_LIGHT,
                new CenterTransfersEndDateListener(this),
                year, month, day);
        dialog.show();
    }
}
