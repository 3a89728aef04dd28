/*
 * Passes the Bluetooth printer's status messages to the general facilities payment screen, on the
 * thread this Handler runs on. When the printer connects, the screen's printBitmapReceipt draws
 * and sends the receipt, and a task posted for ten seconds later disconnects the printer and
 * clears the screen's inputs. A failed connection shows an error dialog and closes the screen. A
 * lost connection opens Result with the bill's id and name and clears the task first. Each path
 * that ends the print dismisses the progress dialog held by the pay screen's dialog helper.
 */
package app.payment.bills;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

/**
 * Receives the Bluetooth printer's states: 100 connecting, 101 connected (the receipt is drawn
 * and sent), 102 failed, 103 disconnected (the flow ends on Result).
 */
public class PrinterHandler extends Handler {

    /**
     * The screen whose printer, dialog helper and bill fields each case reads.
     */
    private final GeneralFacilitiesPay pay;

    public PrinterHandler(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(pay, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(pay, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    pay.printBitmapReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is looked up again when the task runs, ten seconds after
                            // the print, so a connection cleared in the meantime is skipped and
                            // not disconnected.
                            if (GeneralFacilitiesPay.getPrinterOf(pay) != null)
                                GeneralFacilitiesPay.getPrinterOf(pay).disconnect();
                            pay.clearEditTexts((ViewGroup) pay.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // Any exception from the print call or from posting lands here, and the
                    // progress dialog is still dismissed.
                    pay.showErrorDialog(pay.getResources().getString(R.string.errorFindPairedDevices));
                    GeneralFacilitiesPay.getDialogHelperOf(pay).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(pay, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                GeneralFacilitiesPay.getDialogHelperOf(pay).progressDialogBox.dismiss();
                GeneralFacilitiesPay.getDialogHelperOf(pay).showErrorDialog(pay);
                pay.finish();
                break;
            case 103:
                Toast.makeText(pay, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(pay, Result.class);
                // Result receives the bill's id as keyR and its name as typeR. NEW_TASK with
                // CLEAR_TASK removes the task's existing activities, the pay screen included,
                // before Result starts.
                intent.putExtra("keyR", GeneralFacilitiesPay.getBillsIdOf(pay));
                intent.putExtra("typeR", GeneralFacilitiesPay.getBillsNameOf(pay));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(intent);
                GeneralFacilitiesPay.getDialogHelperOf(pay).progressDialogBox.dismiss();
                break;
        }
    }
}
