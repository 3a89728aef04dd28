package app.evriza.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

/**
 * Receives the Bluetooth printer states for the EvriZa screen: 100 connecting, 101 connected,
 * 102 failed, 103 disconnected. On 101 it prints the receipt as a bitmap.
 */
public class EvriZaPrintHandler extends Handler {

    private final EvriZa activity;

    public EvriZaPrintHandler(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                try {
                    Toast.makeText(activity, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    activity.printReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (EvriZa.getPrinter(activity) != null) {
                                EvriZa.getPrinter(activity).disconnect();
                            }
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    activity.showMessageDialog(activity.getResources().getString(R.string.errorFindPairedDevices));
                    EvriZa.getDialogHelper(activity).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                EvriZa.getDialogHelper(activity).progressDialogBox.dismiss();
                EvriZa.getDialogHelper(activity).showErrorDialog(activity);
                activity.finish();
                break;
            case 103: {
                Toast.makeText(activity, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // Once the printer is released the Result screen opens, as after a built-in print.
                Intent intent = new Intent(activity, Result.class);
                intent.putExtra("keyR", "1");
                intent.putExtra("typeR", EvriZa.getRequestType(activity));
                activity.startActivity(intent);
                EvriZa.getDialogHelper(activity).progressDialogBox.dismiss();
                break;
            }
        }
    }
}
