/*
 * Home button handler for the printer screen. It starts Home2 with CLEAR_TASK and NEW_TASK, which
 * empty the current task first, so Home2 becomes its only activity and Back cannot return here.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Setting.ChangePrinter;

public class ChangePrinterHomeClick implements View.OnClickListener {
    public final ChangePrinter printer;

    public ChangePrinterHomeClick(ChangePrinter printer) {
        this.printer = printer;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(printer, Home2.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        printer.startActivity(in);
    }
}
