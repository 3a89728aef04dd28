/*
 * Reacts to the printer's connection messages for GovernmentServicesPay on this handler's thread.
 * Once connected, it draws the receipt and schedules a disconnect and the clearing of the screen's
 * text fields. On a failed or lost connection it dismisses the progress dialog and either closes
 * the screen or opens Home2.
 */
package app.payment.government.events;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.mazaya.R;

public class PrinterHandler extends Handler {

    public final GovernmentServicesPay pay;
    public PrinterHandler(GovernmentServicesPay pay){
        this.pay = pay;
    }

    // message codes: 100 connecting, 101 connected, 102 connection failed, 103 connection lost
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 100:
                Toast.makeText(pay,"جاري الاتصال بالطابعة",Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(pay, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // The receipt is drawn once the connection is up.
                    pay.drawReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers the case where no printer is set on the screen
                            // by the time the delayed task runs.
                            if (GovernmentServicesPay.getPrinter(pay) != null){
                                GovernmentServicesPay.getPrinter(pay).disconnect();
                            }
                            // The whole window's decor view is passed as the root to clear from.
                            pay.clearEditTexts((ViewGroup) pay.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception ex) {
                    // An exception while drawing happens before postDelayed is called, so in that
                    // case no disconnect is scheduled.
                    pay.showMessage(pay.getResources().getString(R.string.errorFindPairedDevices));
                    GovernmentServicesPay.getDialogHelper(pay).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(pay,"فشل الاتصال بالطابعة",Toast.LENGTH_LONG).show();
                GovernmentServicesPay.getDialogHelper(pay).progressDialogBox.dismiss();
                GovernmentServicesPay.getDialogHelper(pay).showErrorDialog(pay);
                pay.finish();
                break;

            case 103:
                Toast.makeText(pay,"انقطع الاتصال بالطابعة",Toast.LENGTH_LONG).show();
                // Home2 is started without flags here, so the pay screen is not removed from the
                // back stack.
                Intent intent = new Intent(pay, Home2.class);
                pay.startActivity(intent);
                GovernmentServicesPay.getDialogHelper(pay).progressDialogBox.dismiss();
        }

    }
}
