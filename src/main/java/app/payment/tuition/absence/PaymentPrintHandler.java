/*
 * Turns printer status messages, keyed by msg.what, into actions on the payment screen. One code
 * only shows a toast. Another prints the receipt and schedules the disconnect and the clearing of
 * inputs. Another reports failure, shows the error dialog and closes the screen. The last
 * dismisses the progress dialog and opens Result with the service ID. Any other code is ignored.
 */
package app.payment.tuition.absence;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PaymentPrintHandler extends Handler {
    public PaymentPrintHandler(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    public final ExhaustionAbsencePayment payment;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 100:
                Toast.makeText(payment, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;

            case 101:
                try {
                    Toast.makeText(payment, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // printReceipt runs right away. If it throws, no delayed disconnect is posted,
                    // and a message about paired devices is shown instead.
                    payment.printReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null check lets the task run harmlessly if no printer is stored
                            // by the time it fires.
                            if (ExhaustionAbsencePayment.getPrinter(payment) != null)
                                ExhaustionAbsencePayment.getPrinter(payment).disconnect();
                            // The window's root view is passed, so clearInputs is given the whole
                            // screen's view tree.
                            payment.clearInputs((ViewGroup) payment.getWindow().getDecorView());
                        }
                    }, 10000L);
                } catch (Exception e) {
                    payment.showMessageDialog(payment.getResources().getString(R.string.errorFindPairedDevices));
                    ExhaustionAbsencePayment.getDialogHelper(payment).progressDialogBox.dismiss();
                }

                break;

            case 102:
                Toast.makeText(payment, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                ExhaustionAbsencePayment.getDialogHelper(payment).progressDialogBox.dismiss();
                ExhaustionAbsencePayment.getDialogHelper(payment).showErrorDialog(payment);
                payment.finish();
                break;
            case 103:
                Toast.makeText(payment, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                ExhaustionAbsencePayment.getDialogHelper(payment).progressDialogBox.dismiss();
                Intent gotoFinal = new Intent(payment, Result.class);
                gotoFinal.putExtra("keyR", ExhaustionAbsencePayment.getServiceId(payment));
                // NEW_TASK together with CLEAR_TASK leaves Result alone in a new task, so back
                // does not return to the payment screen.
                gotoFinal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                payment.startActivity(gotoFinal);
                break;
        }
    }
}
