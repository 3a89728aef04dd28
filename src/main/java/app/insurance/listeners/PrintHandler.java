/*
 * Reacts to numbered messages sent to it by reading msg.what, and ignores any code outside 100 to
 * 103. Code 100 only shows a toast. Code 101 shows a toast, builds the receipt and schedules a
 * delayed cleanup. Code 102 dismisses the loader, shows an error dialog and finishes the screen,
 * and code 103 opens the result screen. Every case returns, so none falls through into the next.
 */
package app.insurance.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PrintHandler extends Handler {
    public final PayInsurances activity;

    public PrintHandler(PayInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(activity, "\u062c\u0627\u0631\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0637\u0627\u0628\u0639\u0629", Toast.LENGTH_LONG).show();
                return;

            case 101:
                // If anything in this block throws, no cleanup is scheduled; the paired-devices
                // error text is shown and the loader dismissed instead.
                try {
                    Toast.makeText(activity, "\u062a\u0645 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0637\u0627\u0628\u0639\u0629 ", Toast.LENGTH_LONG).show();
                    activity.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer may be null by the time the ten seconds pass, hence the
                            // check before disconnecting; the form fields under the window's root
                            // view are cleared either way.
                            if (PayInsurances.getPrinter(activity) != null)
                                PayInsurances.getPrinter(activity).disconnect();
                            activity.clearEditTexts((ViewGroup) activity.getWindow().getDecorView());
                        }
                    }, 10000L);
                } catch (Exception e) {
                    activity.showErrorDialog(activity.getResources().getString(R.string.errorFindPairedDevices));
                    PayInsurances.getLoader(activity).progressDialogBox.dismiss();
                }
                return;

            case 102:
                Toast.makeText(activity, "\u0641\u0634\u0644 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0637\u0627\u0628\u0639\u0629", Toast.LENGTH_LONG).show();
                // After the loader is dismissed and the error dialog shown, finish closes the pay
                // screen.
                PayInsurances.getLoader(activity).progressDialogBox.dismiss();
                PayInsurances.getLoader(activity).showErrorDialog(activity);
                activity.finish();
                return;

            case 103:
                Toast.makeText(activity, "\u0627\u0646\u0642\u0637\u0639 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0637\u0627\u0628\u0639\u0629", Toast.LENGTH_LONG).show();
                // The result screen receives the service ID as "keyR" and the name as "typeR";
                // NEW_TASK with CLEAR_TASK removes the pay screen from the task.
                Intent intent = new Intent(activity, Result.class);
                intent.putExtra("keyR", PayInsurances.getServiceId(activity));
                intent.putExtra("typeR", PayInsurances.getServiceName(activity));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                PayInsurances.getLoader(activity).progressDialogBox.dismiss();
                return;
        }
    }
}
