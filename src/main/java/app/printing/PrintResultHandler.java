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

                    // The sleep runs on this handler's thread, so that thread is blocked for 10000
                    // ms before the printer is disconnected and the inputs are cleared.
                    Thread.sleep(10000);

                    if (PassportFragment.getPrinterConnection(fragment) != null) {
                        PassportFragment.getPrinterConnection(fragment).disconnect();
                    }

                    View rootView = fragment.getActivity().getWindow().getDecorView();
                    fragment.clearInputs((ViewGroup) rootView);

                } catch (Exception ex) {
                    // Any exception from printing, sleeping or disconnecting lands here, so the
                    // message shown is the paired-devices error.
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
