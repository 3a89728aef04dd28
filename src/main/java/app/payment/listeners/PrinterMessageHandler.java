/*
 * Reacts to printer status messages on the MachineCharge screen by switching on msg.what. One code
 * only shows a toast. Another builds the receipt image and, ten seconds later, disconnects the
 * printer and clears the screen's text fields. Another shows the error dialog and finishes the
 * screen, and another opens the Result screen in a fresh task. Any other what value is ignored.
 */
package app.payment.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.mazaya.Activities.Result;

public class PrinterMessageHandler extends Handler {
    public final MachineCharge machineCharge;

    public PrinterMessageHandler(MachineCharge machineCharge) {
        this.machineCharge = machineCharge;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(machineCharge, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                // The try covers only the toast, the image build and the posting. An exception
                // thrown later inside the delayed run is not caught here.
                try {
                    Toast.makeText(machineCharge, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    machineCharge.buildReceiptImage();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null check lets the delayed step skip the disconnect when no
                            // printer connection is stored by then.
                            if (MachineCharge.getPrinterConnection(machineCharge) != null) {
                                MachineCharge.getPrinterConnection(machineCharge).disconnect();
                            }
                            machineCharge.clearEditTexts((ViewGroup) machineCharge.getWindow().getDecorView());
                        }
                    }, 10000L);
                } catch (Exception e) {
                    MachineCharge.getErrorHelper(machineCharge).progressDialogBox.dismiss();
                }

                break;
            case 102:
                Toast.makeText(machineCharge, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                MachineCharge.getErrorHelper(machineCharge).progressDialogBox.dismiss();
                MachineCharge.getErrorHelper(machineCharge).showErrorDialog(machineCharge);
                machineCharge.finish();
                break;
            case 103:
                Toast.makeText(machineCharge, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // NEW_TASK with CLEAR_TASK makes Result the root of a new task, so pressing back
                // cannot return to MachineCharge. The keyR extra is passed along unchanged.
                Intent intent = new Intent(machineCharge, Result.class);
                intent.putExtra("keyR", "164");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                machineCharge.startActivity(intent);
                MachineCharge.getErrorHelper(machineCharge).progressDialogBox.dismiss();
                break;
        }
    }
}
