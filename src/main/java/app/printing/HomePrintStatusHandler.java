/*
 * Handler that turns printer status codes into feedback for a MarriageFragment: 100 connecting,
 * 101 connected, 102 failed, 103 disconnected, the same codes MechanicalDivorceFragment's connect
 * thread sends. On 101 the fragment builds and prints its receipt; a posted delay then disconnects
 * the printer and clears the window's inputs. A failure closes the loading dialog and finishes the
 * activity, and a disconnect opens Home2 and closes the loading dialog. The handler is bound to
 * the looper of the thread that constructs it, so all of this runs there.
 */
package app.printing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import common.util.AppUtils;
import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

public class HomePrintStatusHandler extends Handler {
    public final MarriageFragment owner;

    public HomePrintStatusHandler(final MarriageFragment owner) {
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

                    // If this call throws, the catch below runs and the delayed disconnect and
                    // clearing are never scheduled.
                    owner.buildReceipt();
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen the agent has left since has no inputs to clear, and could
                            // not show the disconnect's message.
                            if (!owner.isAdded()) return;
                            if (MarriageFragment.getBluetoothPrinter(owner) != null) {
                                MarriageFragment.getBluetoothPrinter(owner).disconnect();
                            }
                            // The decor view is the root of the whole window, so clearInputs is
                            // given every view in the activity, not only the fragment's layout.
                            owner.clearInputs((ViewGroup)owner.getActivity().getWindow().getDecorView());
                        }
                    }, 10000L);
                } catch (Exception exp) {
                    // Any exception from the toast or the receipt step replaces printing with an
                    // error dialog and closes the loading dialog.
                    owner.showMessage(owner.getResources().getString(R.string.errorFindPairedDevices));
                    MarriageFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
                }
                break;
            case 102:
                AppUtils.showToast(owner, "فشل الاتصال بالطابعة", 1);
                MarriageFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
                // After a failed connect the activity is closed, so the agent leaves this screen.
                owner.getActivity().finish();
                break;
            case 103:
                Toast.makeText(owner.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                // The intent carries no flags, so Home2 is started on top of the current activity.
                Intent intent = new Intent(owner.getActivity(), Home2.class);
                owner.startActivity(intent);
                MarriageFragment.getLoadingDialog(owner).progressDialogBox.dismiss();
                break;

        }

    }
}
