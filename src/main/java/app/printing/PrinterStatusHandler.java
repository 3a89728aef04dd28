package app.printing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Home2;

import common.util.AppUtils;

/**
 * Turns printer status codes into UI feedback for the payment screen.
 */
public class PrinterStatusHandler extends Handler{

    public final ServicePaymentFragment owner;

    public PrinterStatusHandler(ServicePaymentFragment servicePaymentFragment) {
        owner=servicePaymentFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The codes are 100 connecting, 101 connected, 102 failed and 103 lost. Other codes are
        // ignored.
        switch (msg.what) {
            // connecting to the printer
            case 100:
                AppUtils.showToast(owner, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG);
                break;
            // connected to the printer
            case 101:
                try {
                    Toast.makeText(owner.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();

                    // The receipt is built only after the connection reports success.
                    owner.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!owner.isAdded()) return;
                            if (ServicePaymentFragment.getPrinter(owner) != null)
                                ServicePaymentFragment.getPrinter(owner).disconnect();
                            // Clears all inputs under the window's root view for the next payment.
                            owner.clearForm((ViewGroup) owner.getActivity().getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // Shows the exception text after an error prefix and hides the progress
                    // dialog.
                    owner.showMessage(AppUtils.newBuilder("خطأ :").append(e.getMessage()).toString());
                    ServicePaymentFragment.getLoadingIndicator(owner).progressDialogBox.dismiss();
                }
                break;
            // printer connection lost
            case 103:
                Toast.makeText(owner.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // A lost connection returns the user to the home screen.
                Intent intent = new Intent(owner.getActivity(), Home2.class);
                owner.startActivity(intent);
                ServicePaymentFragment.getLoadingIndicator(owner).progressDialogBox.dismiss();
                break;
            // connecting to the printer failed
            case 102:
                AppUtils.showToast(owner, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG);
                ServicePaymentFragment.getLoadingIndicator(owner).progressDialogBox.dismiss();
                owner.getActivity().finish();
            default:
                break;
        }


    }
}
