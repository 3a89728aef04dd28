/*
 * Reacts to the printer status messages posted to the pay screen's handler and drives the end of
 * the Bluetooth print flow. As the toasts show, code 100 reports connecting, 101 connected, 102
 * failure and 103 disconnection. On connect it prints the receipt and posts a delayed disconnect
 * and form clear. Code 103 opens the Result screen in a cleared task, and unknown codes are
 * ignored.
 */
package app.payment.gigat.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatPay;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

@SuppressLint("HandlerLeak")
public class PrinterMessageHandler extends Handler {

    private final AddGigatPay pay;

    public PrinterMessageHandler(AddGigatPay pay) {
        this.pay = pay;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(pay,"جاري الاتصال بالطابعة",Toast.LENGTH_LONG).show();
                break;
            case 102:
                Toast.makeText(pay,"فشل الاتصال بالطابعة",Toast.LENGTH_LONG).show();
                pay.getLoadingHelper().progressDialogBox.dismiss();
                pay.getLoadingHelper().showErrorDialog(pay);
                pay.finish();
                break;
            case 101:
                try {
                    Toast.makeText(pay,"تم الاتصال بالطابعة ",Toast.LENGTH_LONG).show();
                    pay.printBluetoothReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The connection may be null by the time this runs, so it is checked
                            // before disconnecting.
                            if (pay.getPrinterConnection() != null){
                                pay.getPrinterConnection().disconnect();
                            }
                            // The decor view is the window's root, so it is passed as the top of
                            // the screen's view tree.
                            ViewGroup view = (ViewGroup) pay.getWindow().getDecorView();
                            pay.clearEditTexts(view);
                        }
                    }, 10000);
                } catch (Exception ex) {
                    pay.showMessage(pay.getResources().getString(R.string.errorFindPairedDevices));
                    pay.getLoadingHelper().progressDialogBox.dismiss();
                }
                break;
            case 103:
                Toast.makeText(pay,"انقطع الاتصال بالطابعة",Toast.LENGTH_LONG).show();
                // The flags clear the current task before Result starts, and the loading dialog is
                // dismissed only after that.
                Intent i = new Intent(pay,Result.class);
                i.putExtra("keyR", "21");
                i.putExtra("typeR", "شحن جيجات");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(i);
                pay.getLoadingHelper().progressDialogBox.dismiss();
                break;
            default:
                break;
        }
    }
}
