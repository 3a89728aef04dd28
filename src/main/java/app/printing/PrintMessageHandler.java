package app.printing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

/**
 * Turns printer status codes from the connection into UI feedback for the birth certificate
 * screen.
 */
public class PrintMessageHandler extends Handler {

    public final BirthCertificateFragment2 activity;

    public PrintMessageHandler(BirthCertificateFragment2 activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        // The codes are 100 connecting, 101 connected, 102 failed and 103 lost. Unknown codes are
        // ignored.
        switch (msg.what) {
            // connecting to the printer
            case 100:
                AppUtils.showToast(activity, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG);
                break;
            // connected to the printer
            case 101:
                try {
                    Toast.makeText(activity.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // The receipt is built only after the connection reports success, so the
                    // printer is ready to take it.
                    activity.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!activity.isAdded()) return;
                            if (BirthCertificateFragment2.getPrinterConnection(activity) != null)
                                BirthCertificateFragment2.getPrinterConnection(activity).disconnect();
                            // Clears every input under the window's root view, ready for the next
                            // entry.
                            activity.clearFields((ViewGroup) activity.getActivity().getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // Any failure while printing hides the progress dialog, so the
                    // screen is not left blocked.
                    activity.showMessage(activity.getActivity().getResources().getString(R.string.errorFindPairedDevices));
                    BirthCertificateFragment2.getLoadingIndicator(activity).progressDialogBox.dismiss();
                }
                break;
            // printer connection lost
            case 103:
                Toast.makeText(activity.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // After losing the connection, the user is sent back to the home screen.
                Intent intent = new Intent(activity.getActivity(), Home2.class);
                activity.startActivity(intent);
                BirthCertificateFragment2.getLoadingIndicator(activity).progressDialogBox.dismiss();
                break;
            // connecting to the printer failed
            case 102:
                AppUtils.showToast(activity, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG);
                BirthCertificateFragment2.getLoadingIndicator(activity).progressDialogBox.dismiss();
                activity.getActivity().finish();
            default:
                break;
        }

    }
}
