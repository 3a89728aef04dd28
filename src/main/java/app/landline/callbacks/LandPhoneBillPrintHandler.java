/*
 * Handler that turns printer status messages into updates on the bill screen. The device-choice
 * listener hands the screen's printHandler to the printer. Message 101 prints the bill and
 * schedules a disconnect and a form reset. Messages 102 and 103 end the flow, with an error dialog
 * or a jump to the result screen. Message 100 only shows a toast, and any other code is ignored.
 */
package app.landline.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class LandPhoneBillPrintHandler extends Handler {
    private final LandPhoneBill bill;

    public LandPhoneBillPrintHandler(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only msg.what is read; arg1, arg2 and obj are not used.
        switch (msg.what) {
            case 100:
                Toast.makeText(bill, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(bill, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // Only printBill and the scheduling are inside the try, so an exception raised
                    // later inside the delayed task is not caught here.
                    bill.printBill();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against getPrinter() returning null by the time the task
                            // runs.
                            if (bill.getPrinter() != null) {
                                bill.getPrinter().disconnect();
                            }
                            // Passing the decor view hands clearFields the root of the whole
                            // window.
                            bill.clearFields((ViewGroup) bill.getWindow().getDecorView());
                        }
                    }, 10000L);
                } catch (Exception e) {
                    bill.showError(bill.getResources().getString(R.string.errorFindPairedDevices));
                    bill.getDialogHelper().progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(bill, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                bill.getDialogHelper().progressDialogBox.dismiss();
                bill.getDialogHelper().showErrorDialog(bill);
                // Unlike 103, this path finishes the bill activity itself.
                bill.finish();

                break;
            case 103:
                Toast.makeText(bill, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(bill, Result.class);
                // The result screen receives "keyR" as the string "3". The flags clear the task,
                // so the result screen replaces the bill screen.
                intent.putExtra("keyR", "3");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                bill.startActivity(intent);
                bill.getDialogHelper().progressDialogBox.dismiss();
                break;
            default:
                break;
        }
    }
}
