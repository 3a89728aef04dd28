/*
 * Reacts to numbered messages delivered on its looper, each driving one step of receipt printing
 * on the PayMasrAlhayaInsurances screen. Code 100 only shows a toast. Code 101 prints the bitmap
 * receipt and, ten seconds later, disconnects the printer and clears the form. Code 102 closes the
 * progress dialog, shows the error dialog and finishes the screen. Code 103 opens the Result
 * screen with the service id and name. Any other code is ignored.
 */
package app.insurance.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class InsurancePrinterHandler extends Handler {

    private final PayMasrAlhayaInsurances insurances;

    public InsurancePrinterHandler(PayMasrAlhayaInsurances insurances) {
        this.insurances = insurances;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 100:
                Toast.makeText(insurances, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(insurances, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    insurances.printBitmapReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is read again when the delay ends and is skipped if
                            // null, so the form is still cleared when no printer is set.
                            if (PayMasrAlhayaInsurances.getPrinter(insurances) != null) {
                                PayMasrAlhayaInsurances.getPrinter(insurances).disconnect();
                            }
                            insurances.clearEditTexts((ViewGroup) insurances.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // If printBitmapReceipt throws, postDelayed is never reached, so no disconnect
                    // is scheduled. Only the paired-devices error text is shown and the progress
                    // dialog closed.
                    insurances.showMessage(insurances.getResources().getString(R.string.errorFindPairedDevices));
                    PayMasrAlhayaInsurances.getProgress(insurances).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(insurances, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                PayMasrAlhayaInsurances.getProgress(insurances).progressDialogBox.dismiss();
                PayMasrAlhayaInsurances.getProgress(insurances).showErrorDialog(insurances);
                insurances.finish();
                break;
            case 103:
                Toast.makeText(insurances, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // The service id and name travel to Result under the keys "keyR" and "typeR". The
                // flags make Result the root of a new task.
                Intent in = new Intent(insurances, Result.class);
                in.putExtra("keyR", PayMasrAlhayaInsurances.getServiceId(insurances));
                in.putExtra("typeR", PayMasrAlhayaInsurances.getServiceName(insurances));
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                insurances.startActivity(in);
                PayMasrAlhayaInsurances.getProgress(insurances).progressDialogBox.dismiss();
                break;
            default:
                break;
        }
    }
}
