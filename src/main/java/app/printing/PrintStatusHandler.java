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
 * Turns the Bluetooth printer's status codes into feedback for the death certificate screen: 100
 * connecting, 101 connected (the ticket is printed), 102 failed, 103 lost.
 */
public class PrintStatusHandler extends Handler {
    public final DeathCertificateFragment fragment;

    public PrintStatusHandler(DeathCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                AppUtils.showToast(fragment, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG);
                break;
            case 101:
                try {
                    Toast.makeText(fragment.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    fragment.printTicket();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!fragment.isAdded()) return;
                            if (DeathCertificateFragment.getPrinterConnection(fragment) != null)
                                DeathCertificateFragment.getPrinterConnection(fragment).disconnect();
                            fragment.clearFields((ViewGroup) fragment.getActivity().getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    fragment.showMessage(fragment.getResources().getString(R.string.errorFindPairedDevices));
                    DeathCertificateFragment.getProgress(fragment).progressDialogBox.dismiss();
                }
                break;
            case 103:
                Toast.makeText(fragment.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                fragment.startActivity(new Intent(fragment.getActivity(), Home2.class));
                DeathCertificateFragment.getProgress(fragment).progressDialogBox.dismiss();
                break;
            case 102:
                AppUtils.showToast(fragment, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG);
                DeathCertificateFragment.getProgress(fragment).progressDialogBox.dismiss();
                fragment.getActivity().finish();
                break;
            default:
                break;
        }
    }
}
