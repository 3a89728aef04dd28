/*
 * Handler that turns printer status codes into feedback for an ExtractSuccessFragment: 100
 * connecting, 101 connected, 102 failed, 103 disconnected. On 101 the fragment builds and prints
 * its receipt. After a posted delay the printer connection is then closed and every input in the
 * window is cleared. A failure closes the loading dialog and finishes the activity. A disconnect
 * restarts Result as the root of a new task and closes the loading dialog. Messages run on the
 * looper of the thread that constructs the handler.
 */
package app.printing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class ResultPrintStatusHandler extends Handler {

    public final ExtractSuccessFragment owner;

    public ResultPrintStatusHandler(final ExtractSuccessFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 100:
                AppUtils.showToast(owner, "جاري الاتصال بالطابعة", 1);
                break;
            case 101:
                try {


                    Toast.makeText(owner.getActivity(), "تم الاتصال بالطابعة ",Toast.LENGTH_LONG).show();

                    // If this throws, the catch below runs and the delayed disconnect and clearing
                    // are never scheduled.
                    owner.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!owner.isAdded()) return;
                            if (ExtractSuccessFragment.getPrinterConnection(owner) != null) {
                                ExtractSuccessFragment.getPrinterConnection(owner).disconnect();
                            }
                            // The decor view is the window's root, so every view of the activity
                            // is passed to clearEditTexts.
                            owner.clearEditTexts((ViewGroup)owner.getActivity().getWindow().getDecorView());
                        }
                    }, 10000L);
                } catch (Exception exp) {
                    // Any exception from the toast or receipt step replaces printing with an error
                    // dialog and closes the loading dialog.
                    owner.showMessage(owner.getActivity().getResources().getString(R.string.errorFindPairedDevices));
                    ExtractSuccessFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
                }
                break;
            case 102:
                AppUtils.showToast(owner, "فشل الاتصال بالطابعة", 1);
                ExtractSuccessFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
                // After a failed connect the activity is closed.
                owner.getActivity().finish();
                break;
            case 103:
                Toast.makeText(owner.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(owner.getActivity(), Result.class);
                // Result receives the "keyR" extra with the value "13".
                intent.putExtra("keyR","13");
                // NEW_TASK together with CLEAR_TASK clears the existing task, so Result becomes
                // its root and Back does not return to the printing screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
                ExtractSuccessFragment.getLoadingHelper(owner).progressDialogBox.dismiss();
                break;

        }

    }
}
