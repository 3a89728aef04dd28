/*
 * Drives receipt printing on the WellaVik screen from numbered messages on its looper. Code 100
 * only shows a toast. Code 101 prints the receipt and, ten seconds later, disconnects the printer
 * and resets every input under the window's decor view. Code 102 closes the progress dialog, shows
 * the error dialog and finishes the screen. Code 103 opens Result with the service id. Any other
 * code does nothing.
 */
package app.wellavik.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class WellaVikPrinterHandler extends Handler {

    private final WellaVik bills;

    public WellaVikPrinterHandler(WellaVik bills) {
        this.bills = bills;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(bills, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(bills, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    bills.printReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is read again when the delay ends; if it is null the
                            // disconnect is skipped, but the inputs are still cleared.
                            if (WellaVik.getPrinter(bills) != null) {
                                WellaVik.getPrinter(bills).disconnect();
                            }
                            bills.clearInputs((ViewGroup) bills.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // If printReceipt throws, the delayed disconnect is never posted; the error
                    // text is shown and the progress dialog closed instead.
                    bills.showErrorDialog(bills.getResources().getString(R.string.errorFindPairedDevices));
                    WellaVik.getDialogHelper(bills).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(bills, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                WellaVik.getDialogHelper(bills).progressDialogBox.dismiss();
                WellaVik.getDialogHelper(bills).showErrorDialog(bills);
                bills.finish();
                break;
            case 103:
                Toast.makeText(bills, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent in = new Intent(bills, Result.class);
                // Only the service id is passed, under "keyR". The flags make Result the root of a
                // fresh task, so Back does not return here.
                in.putExtra("keyR", WellaVik.getServiceId(bills));
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                bills.startActivity(in);
                WellaVik.getDialogHelper(bills).progressDialogBox.dismiss();
                break;
            default:
        }
    }
}
