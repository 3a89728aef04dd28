/*
 * Handles printer connection messages for the commercial register extract screen, keyed on
 * msg.what. Code 101 prints the ticket, then schedules a delayed disconnect and input clear. 102
 * dismisses progress and closes the activity. 103 opens the Result screen as a fresh task and
 * dismisses progress. 100 only shows a toast.
 */
package app.printing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class PrintHandler2 extends Handler {
    public final CommercialRegExtractFragment fragment;

    public PrintHandler2(CommercialRegExtractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 100 to 103 are ignored.
        switch (msg.what) {
            case 100:
                AppUtils.showToast(fragment, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG);
                break;
            case 101:
                try {

                    Toast.makeText(fragment.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // Runs on this handler's thread. A failure here skips the delayed disconnect
                    // and goes to the catch below.
                    fragment.printTicket();

                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!fragment.isAdded()) return;
                            if (CommercialRegExtractFragment.getPrinter(fragment) != null) CommercialRegExtractFragment.getPrinter(fragment).disconnect();
                            fragment.clearEditTexts((ViewGroup) fragment.getActivity().getWindow().getDecorView());
                        }
                    }, 10 * 1000);
                } catch (Exception e) {
                    // Any failure while printing shows this message and dismisses progress.
                    fragment.showMessage(fragment.getActivity().getResources().getString(R.string.errorFindPairedDevices));
                    CommercialRegExtractFragment.getLoader(fragment).progressDialogBox.dismiss();
                }

                break;
            case 102:
                AppUtils.showToast(fragment, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG);
                CommercialRegExtractFragment.getLoader(fragment).progressDialogBox.dismiss();
                // Closes the hosting activity, so the progress dialog is dismissed just before
                // this.
                fragment.getActivity().finish();
                break;
            case 103:
                Toast.makeText(fragment.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(fragment.getActivity(), Result.class);
                // The Result screen receives "13" under keyR.
                intent.putExtra("keyR", "13");
                // CLEAR_TASK together with NEW_TASK empties the existing task, so Result becomes
                // its only activity and back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);

                CommercialRegExtractFragment.getLoader(fragment).progressDialogBox.dismiss();
                break;
        }
    }
}
