/*
 * Handler that turns printer connection messages, keyed by msg.what, into actions on a
 * PaymentFragment. Code 101 sends the receipt and, ten seconds later, disconnects and clears the
 * screen's inputs. Code 102 closes the loader and finishes the activity. Code 103 returns to Home2
 * as a fresh task. Code 100 only shows a toast, and unlisted codes are ignored.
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

// handler that receives the printer connection states
    public class PrintHandler extends Handler {

        public final PaymentFragment fragment;
        public PrintHandler(PaymentFragment fragment) {
            // The no-argument Handler constructor binds to the creating thread's Looper, so this
            // must be built on a thread that has one, such as the main thread.
            super();
            this.fragment = fragment;
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    AppUtils.showToast(fragment, "جاري الاتصال بالطابعة", 1);
                    break;
                case 101:
                    try {
                        Toast.makeText(fragment.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                        // If sending throws, the delayed disconnect is never posted; the catch
                        // below shows the error and closes the loader instead.
                        fragment.sendToBluetoothPrinter();
                        // The printer gets ten seconds to finish before the disconnect. The wait
                        // is posted, so the screen is not blocked meanwhile.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A screen the agent has left since has no inputs to clear, and
                                // could not show the disconnect's message.
                                if (!fragment.isAdded()) return;
                                if (fragment.getPrinterConnection() != null) {
                                    // The connection is read again when the delay ends, so a
                                    // connection cleared in the meantime is skipped.
                                    fragment.getPrinterConnection().disconnect();
                                }

                                // Clears every EditText under the activity's decor view, not only
                                // this fragment's views.
                                fragment.clearInputs((ViewGroup)fragment.getActivity().getWindow().getDecorView());
                            }
                        }, 10000);
                    } catch (Exception e) {
                        fragment.showMessage(fragment.getResources().getString(R.string.errorFindPairedDevices));
                        fragment.getLoader().progressDialogBox.dismiss();
                    }
                    break;
                case 102:
                    AppUtils.showToast(fragment, "فشل الاتصال بالطابعة", 1);
                    fragment.getLoader().progressDialogBox.dismiss();
                    // After a failed connection the loader is closed and the hosting activity
                    // ends.
                    fragment.getActivity().finish();
                    break;
                case 103:
                    Toast.makeText(fragment.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                    // A lost connection restarts at Home2 with the old task cleared, then closes
                    // the loader.
                    Intent intent = new Intent(fragment.getActivity(), Home2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                    fragment.getLoader().progressDialogBox.dismiss();
                    break;

            }
        }
    }
