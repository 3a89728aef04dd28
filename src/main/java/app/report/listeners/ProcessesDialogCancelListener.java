/*
 * Handles a dialog button on the ProcessesReportsResults screen. It cancels the dialog, then
 * triggers the screen's print-error path, the same call that PrintingStatusHandler makes on
 * printer failure.
 */
package app.report.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReportsResults;

public class ProcessesDialogCancelListener implements DialogInterface.OnClickListener {

    public final ProcessesReportsResults results;

    public ProcessesDialogCancelListener(ProcessesReportsResults results) {
        this.results = results;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ProcessesReportsResults.triggerPrintError(results);
    }
}
