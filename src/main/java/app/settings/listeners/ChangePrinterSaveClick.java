/*
 * Save handler for the printer screen. The checked radio button picks the type string "bluetooth"
 * or "wireless", which is stored through the activity's printer settings with a confirmation
 * toast. Home2 then starts in a fresh task.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Setting.ChangePrinter;
import com.drarevel.mazaya.R;

public class ChangePrinterSaveClick implements View.OnClickListener {
    public final ChangePrinter printer;

    public ChangePrinterSaveClick(ChangePrinter printer) {
        this.printer = printer;
    }

    @Override
    public void onClick(View v) {
        // An id matching neither button, such as -1 when none is checked, stores nothing and shows
        // no toast, yet the restart below still happens.
        int selectedItem = printer.getPrinterGroup().getCheckedRadioButtonId();

        if (selectedItem == R.id.bluetooth_printer) {
            printer.getPrinterSettings().setPrinterType("bluetooth");

            AppUtils.showToast(printer, R.string.done_change, printer, 0);

        } else if (selectedItem == R.id.wirless_printer) {
            printer.getPrinterSettings().setPrinterType("wireless");

            AppUtils.showToast(printer, R.string.done_change, printer, 0);

        }

        Intent in = new Intent(printer, Home2.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        printer.startActivity(in);
    }
}
