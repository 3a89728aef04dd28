package app.donation.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

/**
 * Takes DonationFragment's Bluetooth printer states by msg.what: 100 connecting, 101 connected
 * (prints the receipt), 102 failed, 103 disconnected; other codes are ignored.
 */
public class PrinterHandler2 extends Handler {
    public final DonationFragment owner;

    public PrinterHandler2(DonationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                AppUtils.showToast(owner, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG);
                break;
            case 101:
                try {
                    Toast.makeText(owner.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    owner.printBill();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!owner.isAdded()) return;
                            if (owner.bluetoothConnection != null) {
                                owner.bluetoothConnection.disconnect();
                            }
                            owner.clearEditTexts((ViewGroup) owner.getActivity().getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    owner.showMessage(owner.getResources().getString(R.string.errorFindPairedDevices));
                    owner.getProgressHolder().progressDialogBox.dismiss();
                }
                break;
            case 102:
                AppUtils.showToast(owner, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG);
                owner.getProgressHolder().progressDialogBox.dismiss();
                owner.getActivity().finish();
                break;
            case 103:
                Toast.makeText(owner.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(owner.getActivity(), Home2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
                owner.getProgressHolder().progressDialogBox.dismiss();
                break;
        }
    }
}
