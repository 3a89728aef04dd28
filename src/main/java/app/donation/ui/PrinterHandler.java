/*
 * Turns printer status messages posted to it into UI steps for DonationEgyptFragment, chosen by
 * the message's what code. Code 101 builds the receipt and schedules a disconnect and an input
 * reset ten seconds later, while 100 only shows a toast. Codes 102 and 103 close the loading
 * dialog and leave the screen, either by finishing the activity or by starting Home2 in a fresh
 * task. Codes other than these four are ignored.
 */
package app.donation.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

public class PrinterHandler extends Handler {
    public final DonationEgyptFragment owner;

    public PrinterHandler(DonationEgyptFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each case uses the owner's activity, so messages should arrive while the fragment is
        // attached; only the delayed task checks isAdded.
        switch (msg.what) {

            case 100:
                AppUtils.showToast(owner,
                        "جاري الاتصال بالطابعة",
                        Toast.LENGTH_LONG);
                break;
            case 101:
                try {
                    Toast.makeText(owner.getActivity(),
                            "تم الاتصال بالطابعة ",
                            Toast.LENGTH_LONG).show();
                    owner.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!owner.isAdded()) return;
                            if (DonationEgyptFragment.getPrinterConnection(owner) != null)
                                DonationEgyptFragment.getPrinterConnection(owner).disconnect();
                            owner.clearInputs((ViewGroup) owner.getActivity().getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    // Reached when the toast or buildReceipt throws. postDelayed was then never
                    // reached, so no disconnect or input reset is scheduled.
                    owner.showError(owner.getResources().getString(R.string.errorFindPairedDevices));
                    DonationEgyptFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
                }
                break;
            case 102:
                AppUtils.showToast(owner,
                        "فشل الاتصال بالطابعة",
                        Toast.LENGTH_LONG);
                DonationEgyptFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
                // Finishing the host activity leaves the donation screen entirely after a failed
                // connection.
                owner.getActivity().finish();
                break;
            case 103:
                Toast.makeText(owner.getActivity(),
                        "انقطع الاتصال بالطابعة",
                        Toast.LENGTH_LONG).show();
                Intent intent = new Intent(owner.getActivity(), Home2.class);
                // CLEAR_TASK together with NEW_TASK makes Home2 the only activity of a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
                DonationEgyptFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
                break;
        }
    }
}
