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
 * Turns the Bluetooth printer's status codes into feedback for the national ID card screen: 100
 * connecting, 101 connected (the receipt is printed), 102 failed, 103 lost.
 */
public class NationalIdPrintHandler extends Handler {
    public final NationalIdFragment host;

    public NationalIdPrintHandler(NationalIdFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                AppUtils.showToast(host, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG);
                break;
            case 101:
                try {
                    Toast.makeText(host.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    host.buildReceiptImage();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!host.isAdded()) return;
                            if (NationalIdFragment.getPrinter(host) != null)
                                NationalIdFragment.getPrinter(host).disconnect();
                            host.clearInputs((ViewGroup) host.getActivity().getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    host.showMessage(host.getResources().getString(R.string.errorFindPairedDevices));
                    NationalIdFragment.getLoadingDialog(host).progressDialogBox.dismiss();
                }
                break;
            case 103:
                Toast.makeText(host.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                host.startActivity(new Intent(host.getActivity(), Home2.class));
                NationalIdFragment.getLoadingDialog(host).progressDialogBox.dismiss();
                break;
            case 102:
                AppUtils.showToast(host, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG);
                NationalIdFragment.getLoadingDialog(host).progressDialogBox.dismiss();
                host.getActivity().finish();
                break;
            default:
                break;
        }
    }
}
