/*
 * Turns printer status messages into feedback on the ProcessesReportsResults screen, with msg.what
 * selecting the case. Code 100 shows a connecting toast. Code 101 prints the receipt, then, after
 * a posted delay, disconnects and clears the inputs. Code 102 reports failure, closes the loading
 * dialog, triggers the print-error path and finishes the screen. Code 103 reports a lost
 * connection and closes the loading dialog. Other codes do nothing.
 */
package app.report.listeners;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.SystemService.Reports.ProcessesReportsResults;
import com.drarevel.mazaya.R;

public class PrintingStatusHandler extends Handler {

    public final ProcessesReportsResults results;

    public PrintingStatusHandler(ProcessesReportsResults results) {
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(results, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(results, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // If printing throws, the catch shows the paired-devices error and closes the
                    // loading dialog. Because the throw comes before postDelayed, no delayed
                    // disconnect is scheduled.
                    results.printReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The connection is read again when the delayed task runs, and
                            // disconnect is skipped if it is null at that point.
                            if ((ProcessesReportsResults.getPrinterConnection(results)) != null)
                                ProcessesReportsResults.getPrinterConnection(results).disconnect();

                            // Input fields are cleared from the window's root view downward, after
                            // the disconnect.
                            results.clearEditTexts((ViewGroup) results.getWindow().getDecorView());
                        }
                    }, 10 * 1000);
                } catch (Exception ex) {
                    results.showMessageDialog(results.getResources().getString(R.string.errorFindPairedDevices));
                    ProcessesReportsResults.getLoadingDialog(results).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(results, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                ProcessesReportsResults.getLoadingDialog(results).progressDialogBox.dismiss();

                // The print-error trigger runs before finish(), while the screen is still alive.
                ProcessesReportsResults.triggerPrintError(results);

                results.finish();
                break;
            case 103:
                Toast.makeText(results, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // Unlike the failure case, a lost connection leaves the screen open and only
                // closes the loading dialog.
                ProcessesReportsResults.getLoadingDialog(results).progressDialogBox.dismiss();
                break;

        }
    }

}
