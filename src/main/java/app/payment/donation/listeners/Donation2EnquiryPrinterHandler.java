/*
 * Handler for printer status messages keyed by the what codes 100 to 103, which it turns into
 * toasts and screen actions. On connect it prints the bill and posts a delayed task that
 * disconnects the printer and clears the input fields. A failed connection resets progress and
 * finishes the activity, and a disconnect only dismisses the progress dialog.
 */
package app.payment.donation.listeners;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.Donation.Donation2Enquiry;
import com.drarevel.mazaya.R;

public class Donation2EnquiryPrinterHandler extends Handler {

    private final Donation2Enquiry enquiry;

    public Donation2EnquiryPrinterHandler(Donation2Enquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void handleMessage(Message message) {
        // Any other what value matches no case and is ignored.
        switch (message.what) {
            case 100: // printer connecting
                Toast.makeText(enquiry, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101: // printer connected
                try {
                    Toast.makeText(enquiry, "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // If printBill throws, the delayed disconnect is never posted and the catch
                    // shows an error dialog instead.
                    enquiry.printBill();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The printer listener is read again when the task runs; a null
                            // listener is skipped, but the fields are still cleared.
                            if (Donation2Enquiry.getPrinterListener(enquiry) != null) {
                                Donation2Enquiry.getPrinterListener(enquiry).disconnect();
                            }
                            enquiry.clearEditTexts((ViewGroup) enquiry.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception ex) {
                    enquiry.showErrorDialog(enquiry.getResources().getString(R.string.errorFindPairedDevices));
                    Donation2Enquiry.getProgressHelper(enquiry).progressDialogBox.dismiss();
                }
                break;
            case 102: // printer connection failed
                Toast.makeText(enquiry, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Donation2Enquiry.getProgressHelper(enquiry).progressDialogBox.dismiss();
                // After a failed connection, progress is reset and the activity finishes, so the
                // user leaves this screen.
                Donation2Enquiry.getProgressHelper(enquiry).reset(enquiry);
                enquiry.finish();
                break;
            case 103: // printer disconnected
                Toast.makeText(enquiry, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Donation2Enquiry.getProgressHelper(enquiry).progressDialogBox.dismiss();
                break;
        }
    }
}
