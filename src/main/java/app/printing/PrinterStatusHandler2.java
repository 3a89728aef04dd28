/*
 * Turns printer-connection messages into on-screen feedback and actions for the external-document
 * screen. Code 100 reports connecting. Code 101 builds and prints the receipt, then disconnects
 * and clears the form after a delay. Codes 102 and 103 report a failed or lost connection and
 * leave the screen.
 */
package app.printing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class PrinterStatusHandler2 extends Handler {

    public final ExternalDocumentFragment outerInstance;

    public PrinterStatusHandler2(final ExternalDocumentFragment outerInstance) {
        this.outerInstance = outerInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                // The duration 1 passed here matches Toast.LENGTH_LONG, which is 1.
                AppUtils.showToast(outerInstance, "جاري الاتصال بالطابعة", 1);
            }
            break;
            case 101: {
                try {
                    Toast.makeText(outerInstance.getActivity(), "تم الاتصال بالطابعة ", 1).show();
                    // If building the receipt throws, no disconnect is scheduled; the catch below
                    // shows an error and closes the loader.
                    outerInstance.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!outerInstance.isAdded()) return;
                            if (ExternalDocumentFragment.getPrinterConnection(outerInstance) != null) {
                                ExternalDocumentFragment.getPrinterConnection(outerInstance).disconnect();
                            }
                            // Clears every input under the activity's decor view, not only this
                            // fragment's own view.
                            outerInstance.clearFields((ViewGroup) outerInstance.getActivity().getWindow().getDecorView());
                        }
                    }, 10000L);
                } catch (final Exception ex) {
                    outerInstance.showMessageDialog(outerInstance.getResources().getString(R.string.errorFindPairedDevices));
                    ExternalDocumentFragment.getLoadingDialog(outerInstance).progressDialogBox.dismiss();
                }
            }
            break;
            case 102: {
                AppUtils.showToast(outerInstance, "فشل الاتصال بالطابعة", 1);
                ExternalDocumentFragment.getLoadingDialog(outerInstance).progressDialogBox.dismiss();
                // A failed connection closes the whole host activity, after the loader is
                // dismissed.
                outerInstance.getActivity().finish();
            }
            break;
            case 103: {
                Toast.makeText(outerInstance.getActivity(), "انقطع الاتصال بالطابعة", 1).show();
                // A lost connection opens Home2 on top; this fragment's activity is not finished
                // here.
                Intent intent = new Intent(outerInstance.getActivity(), Home2.class);
                outerInstance.startActivity(intent);
                ExternalDocumentFragment.getLoadingDialog(outerInstance).progressDialogBox.dismiss();

            }
            break;

        }

    }
}
