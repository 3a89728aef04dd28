/*
 * Turns printer status messages into feedback on the pay screen. The no-argument Handler
 * constructor binds it to the looper of the thread that creates it, so it must be built on a
 * thread with a looper, and handleMessage runs on that thread. A connected printer starts printing
 * followed by a delayed disconnect. A failed connection shows an error and closes the pay screen,
 * and a disconnect moves on to the result screen.
 */
package app.payment.channels.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PrintHandler extends Handler {
    public final BeinSportPay pay;

    public PrintHandler(BeinSportPay pay) {
        super();
        this.pay = pay;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100: // connecting to the printer
                Toast.makeText(pay, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101: // printer connected
                try {
                    Toast.makeText(pay, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // If printing throws, the catch shows the paired-devices error and dismisses
                    // progress, and the delayed disconnect is never posted.
                    pay.printBill();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is read again after the wait and is only disconnected if
                            // one is set.
                            if (BeinSportPay.getPrinter(pay) != null)
                                BeinSportPay.getPrinter(pay).disconnect();
                            // The form fields under the window's decor view are cleared once the
                            // wait is over.
                            pay.clearEditTexts((ViewGroup) pay.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    pay.showErrorDialog(pay.getResources().getString(R.string.errorFindPairedDevices));
                    BeinSportPay.getProgressHelper(pay).progressDialogBox.dismiss();
                }
                break;
            case 102: // connection to the printer failed
                Toast.makeText(pay, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                BeinSportPay.getProgressHelper(pay).progressDialogBox.dismiss();
                BeinSportPay.getProgressHelper(pay).showErrorDialog(pay);
                // The error dialog is requested before finish closes the pay screen.
                pay.finish();
                break;
            case 103: // printer disconnected
                Toast.makeText(pay, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // The result screen receives the fixed key 127 and the bill type, and replaces the
                // whole task.
                Intent intent = new Intent(pay, Result.class);
                intent.putExtra("keyR", "127");
                intent.putExtra("typeR", BeinSportPay.getBillType(pay));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                pay.startActivity(intent);
                BeinSportPay.getProgressHelper(pay).progressDialogBox.dismiss();
                break;
            default:
                break;
        }
    }
}
