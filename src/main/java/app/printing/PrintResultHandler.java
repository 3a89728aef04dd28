package app.printing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Result;
import com.drarevel.mazaya.R;

public class PrintResultHandler extends Handler {
    public final PassportFragment fragment;

    public PrintResultHandler(PassportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 100 to 103 mean connecting, connected, connection failed and connection lost; any
        // other code is ignored.
        switch (msg.what) {
            case 100:
                AppUtils.showToast(fragment, "جاري الاتصال بالطابعة", 1);
                break;
            case 101:
                try {
                    Toast.makeText(fragment.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    fragment.printReceipt();

                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!fragment.isAdded()) return;
                            if (PassportFragment.getPrinterConnection(fragment) != null) {
                                PassportFragment.getPrinterConnection(fragment).disconnect();
                            }

                            View rootView = fragment.getActivity().getWindow().getDecorView();
                            fragment.clearInputs((ViewGroup) rootView);
                        }
                    }, 10000);
                } catch (Exception ex) {
                    // Any exception from printing lands here, so the message shown is the
                    // paired-devices error.
                    fragment.showMessage(fragment.getResources().getString(R.string.errorFindPairedDevices));
                    PassportFragment.getProgress(fragment).progressDialogBox.dismiss();
                }
                break;
            case 102:
                AppUtils.showToast(fragment, "فشل الاتصال بالطابعة", 1);
                PassportFragment.getProgress(fragment).progressDialogBox.dismiss();
                // The progress dialog is dismissed before the activity finishes, so it is not left
                // attached to a closing window.
                fragment.getActivity().finish();
                break;
            case 103:
                Toast.makeText(fragment.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(fragment.getActivity(), Result.class);
                intent.putExtra("keyR", "13");
                // CLEAR_TASK with NEW_TASK empties the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                PassportFragment.getProgress(fragment).progressDialogBox.dismiss();
                break;
        }
    }
}
