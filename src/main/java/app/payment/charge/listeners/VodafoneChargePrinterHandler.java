/*
 * Handler that turns printer status messages, keyed by their what code, into actions on
 * ChargeVodafoneMard. Code 100 only shows a toast. Code 101 prints the receipt image and schedules
 * a disconnect and field clearing ten seconds later on this same handler. Code 102 closes the
 * progress box, shows the error dialog and finishes the screen. Code 103 opens Result with the
 * service id and closes the progress box. Codes not listed are ignored.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class VodafoneChargePrinterHandler extends Handler {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it, so
     * the handler must be built on a thread with a Looper, such as the main thread, for the UI
     * calls below to run there.
     */
    public VodafoneChargePrinterHandler(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // connecting to the printer
            case 100:
                Toast.makeText(vodafoneChargeScreen, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            // connected to the printer
            case 101:
                try {
                    Toast.makeText(vodafoneChargeScreen, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // If printing throws, the catch shows the paired-device error and closes the
                    // progress box, and no disconnect is scheduled.
                    vodafoneChargeScreen.printReceiptImage();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is read again when the delayed task runs, because the
                            // screen's printer field is set through a static setter and may be
                            // null by then.
                            if (ChargeVodafoneMard.getPrinter(vodafoneChargeScreen) != null) {
                                ChargeVodafoneMard.getPrinter(vodafoneChargeScreen).disconnect();
                            }
                            // Clears the input fields found under the window's decor view once the
                            // print wait is over.
                            vodafoneChargeScreen.clearEditTexts((ViewGroup) vodafoneChargeScreen.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    vodafoneChargeScreen.showErrorDialog(vodafoneChargeScreen.getResources().getString(R.string.errorFindPairedDevices));
                    ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).progressDialogBox.dismiss();
                }
                break;
            // connection to the printer failed
            case 102:
                Toast.makeText(vodafoneChargeScreen, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).progressDialogBox.dismiss();
                ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).showErrorDialog(vodafoneChargeScreen);
                // finish() comes after the error dialog call, so the screen closes right after the
                // failure is reported.
                vodafoneChargeScreen.finish();
                break;
            // printer disconnected
            case 103:
                Toast.makeText(vodafoneChargeScreen, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(vodafoneChargeScreen, Result.class);
                // Result gets the service id under both keyR and typeR, the same pair
                // VodafoneChargeResultListener sends.
                intent.putExtra("keyR", ChargeVodafoneMard.getServiceId(vodafoneChargeScreen));
                intent.putExtra("typeR", ChargeVodafoneMard.getServiceId(vodafoneChargeScreen));
                vodafoneChargeScreen.startActivity(intent);
                ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).progressDialogBox.dismiss();
                break;

        }
    }

}
