/*
 * Reacts to printer status messages for the InternetBillsPay screen, keyed by the what codes 100
 * to 103. It runs on the Looper of the thread that created it. A connection in progress only shows
 * a toast. A connection prints the receipt and schedules a disconnect and a form reset. A failure
 * shows the error dialog and closes the screen. A disconnect opens the Result screen as a fresh
 * task. Codes outside 100 to 103 are ignored.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsPay;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class ObsaDexPayHandler extends Handler {

    public final InternetBillsPay activity;

    public ObsaDexPayHandler(InternetBillsPay activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // connecting to the printer
            case 100:
                Toast.makeText(this.activity, "جاري الاتصال بالطابعة",
                        Toast.LENGTH_LONG).show();
                break;
            // printer connected
            case 101:
                try {
                    Toast.makeText(this.activity, "تم الاتصال بالطابعة ",
                            Toast.LENGTH_LONG).show();
                    // If printReceipt throws, the delayed disconnect is never posted, and the
                    // catch shows the paired-devices error and hides the loader instead.
                    this.activity.printReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer is checked for null again when the delayed task runs ten
                            // seconds later. The input fields are cleared across the whole
                            // window's view tree whether or not a printer is present.
                            if (InternetBillsPay.getPrinter(activity) != null) {
                                InternetBillsPay.getPrinter(activity).disconnect();
                            }
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    this.activity.showMessage(this.activity.getResources().getString(
                            R.string.errorFindPairedDevices));
                    InternetBillsPay.getLoader(this.activity).progressDialogBox.dismiss();
                }
                break;
            // printer connection failed
            case 102:
                Toast.makeText(this.activity, "فشل الاتصال بالطابعة",
                        Toast.LENGTH_LONG).show();
                InternetBillsPay.getLoader(this.activity).progressDialogBox.dismiss();
                InternetBillsPay.getLoader(this.activity).showErrorDialog(this.activity);
                this.activity.finish();

                break;
            // printer disconnected
            case 103:
                Toast.makeText(this.activity, "انقطع الاتصال بالطابعة",
                        Toast.LENGTH_LONG).show();
                // Result receives the fixed key "4" and the screen title as extras. The three
                // flags clear the current task, so Result becomes its only screen.
                Intent intent = new Intent(this.activity, Result.class);
                intent.putExtra("keyR", "4");
                intent.putExtra("typeR", InternetBillsPay.getTitle(this.activity));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                InternetBillsPay.getLoader(this.activity).progressDialogBox.dismiss();
                break;
        }
    }

}
