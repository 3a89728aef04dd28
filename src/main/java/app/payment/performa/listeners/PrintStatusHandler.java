/*
 * Reacts to printer connection messages on the payment screen, keyed by msg.what. On connect it
 * builds the print job and posts a delayed task that disconnects the printer and clears the
 * screen's edit texts. On failure it dismisses the loader, shows the error dialog and finishes the
 * screen. On loss it opens the result screen with a fixed key and type and dismisses the loader.
 * Any other what value is ignored.
 */
package app.payment.performa.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

/**
 * Receives printer connection states from the BluetoothPrinter, which gets this handler through
 * pay.handler.
 */
public class PrintStatusHandler extends Handler {
    public final PerformaPay pay;

    public PrintStatusHandler(PerformaPay activity) {
        pay = activity;
    }

    // Printer connection states: 100 connecting, 101 connected, 102 failed, 103 lost
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(pay, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(pay, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // buildPrintJob runs inside the try, so an exception from it shows the
                    // paired-device error message instead of scheduling the disconnect.
                    pay.buildPrintJob();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is read again after the wait and skipped if null.
                            if (PerformaPay.getPrinter(pay) != null) {
                                PerformaPay.getPrinter(pay).disconnect();
                            }
                            pay.clearEditTexts((ViewGroup) pay.getWindow().getDecorView());
                        }
                    }, 10000L);
                } catch (Exception ex) {
                    pay.showMessageDialog(pay.getResources().getString(R.string.errorFindPairedDevices));
                    PerformaPay.getDialogHelper(pay).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(pay, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                PerformaPay.getDialogHelper(pay).progressDialogBox.dismiss();
                PerformaPay.getDialogHelper(pay).showErrorDialog(pay);
                pay.finish();
                break;
            case 103:
                Toast.makeText(pay, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(pay, Result.class);
                intent.putExtra("keyR", "21");
                intent.putExtra("typeR", "برفورما");
                // The result screen starts in a new, emptied task, so the payment screen is no
                // longer on the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(intent);
                PerformaPay.getDialogHelper(pay).progressDialogBox.dismiss();
                break;
        }
    }
}
