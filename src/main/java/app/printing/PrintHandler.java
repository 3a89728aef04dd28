/*
 * Handles printer status messages for the birth-certificate screen, switching on msg.what. Code
 * 100 only shows a toast. Code 101 builds the print job and schedules a disconnect and form clear
 * ten seconds later. Code 102 dismisses the progress dialog and finishes the activity, and 103
 * opens Home2. Other codes are ignored.
 */
package app.printing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Home2;

import common.util.AppUtils;

public class PrintHandler extends Handler {

    public final BirthCertificateFragment fragment;

    public PrintHandler(BirthCertificateFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                AppUtils.showToast(fragment, "جاري الاتصال بالطابعة", 1);
                break;

            case 101:
                try {
                    Toast.makeText(fragment.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // If building the job throws, no disconnect is scheduled. The catch shows the
                    // error text and dismisses the progress dialog instead.
                    fragment.buildPrintJob();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!fragment.isAdded()) return;
                            if (BirthCertificateFragment.getPrinterService(fragment) != null) {
                                BirthCertificateFragment.getPrinterService(fragment).disconnect();
                            }
                            // The whole window's decor view is cleared, so every EditText on the
                            // screen is emptied, not only this form's.
                            ViewGroup view = (ViewGroup) fragment.getActivity().getWindow().getDecorView();
                            fragment.clearEditTexts(view);
                        }
                    }, 10000);
                } catch (Exception e) {
                    fragment.showMessage(AppUtils.newBuilder("خطأ :").append(e.getMessage()).toString());
                    BirthCertificateFragment.getProgressHelper(fragment).progressDialogBox.dismiss();
                }
                break;

            case 102:

                AppUtils.showToast(fragment, "فشل الاتصال بالطابعة", 1);
                BirthCertificateFragment.getProgressHelper(fragment).progressDialogBox.dismiss();
                // Finishing the activity closes the form, so the agent must start over after this
                // failure.
                fragment.getActivity() .finish();
                break;

            case 103:
                Toast.makeText(fragment.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // Home2 is started before the progress dialog is dismissed; the current activity
                // is not finished here.
                fragment.startActivity(new Intent(fragment.getActivity(), Home2.class));
                BirthCertificateFragment.getProgressHelper(fragment).progressDialogBox.dismiss();
                break;

            default:
                break;
        }
    }

}
