/*
 * Reacts to the status messages that each BluetoothPrinter opened by PairedDeviceSelectListener
 * sends on BeitZakahFragment.printHandler. Code 100 shows a connecting toast; 101 prints the
 * receipt image, then schedules the disconnect and the clearing of the inputs; 102 reports the
 * failed connection, hides progress and closes the activity; 103 reports the lost connection and
 * returns to Home2 with a fresh task. Other codes are ignored.
 */
package app.donation.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class PrinterMessageHandler extends Handler {
    public final BeitZakahFragment owner;

    public PrinterMessageHandler(BeitZakahFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                AppUtils.showToast(owner, "جاري الاتصال بالطابعة", 1);
                return;
            case 101:
                try {
                    Toast.makeText(owner.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // The receipt is drawn and sent as soon as the connection reports success.
                    owner.printReceiptImage();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!owner.isAdded()) return;
                            if (BeitZakahFragment.getPrinterConnection(owner) != null) {
                                BeitZakahFragment.getPrinterConnection(owner).disconnect();
                            }
                            // The decor view spans the whole window, so every EditText in the
                            // activity is cleared, not just this fragment's.
                            ViewGroup container = (ViewGroup) owner.getActivity().getWindow().getDecorView();
                            owner.clearEditTexts(container);
                        }
                    }, 10000);
                    return;
                } catch (Exception e) {
                    owner.showMessage(owner.getResources().getString(R.string.errorFindPairedDevices));
                    BeitZakahFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
                    return;
                }
            case 102:
                AppUtils.showToast(owner, "فشل الاتصال بالطابعة", 1);
                BeitZakahFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
                // Finishing the hosting activity leaves this screen after a failed connection.
                owner.getActivity().finish();
                return;
            case 103: {
                Toast.makeText(owner.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(owner.getActivity(), Home2.class);
                // These flags drop the existing task, so Back cannot return to the donation
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
                BeitZakahFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
                return;
            }
            default:
                return;
        }
    }
}
