package app.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.drarevel.mazaya.R;

/**
 * The loading dialog a screen shows while a request or a print runs, and the error dialog shown
 * when a print or a request fails. Screens make a new helper per request and dismiss
 * {@link #progressDialogBox} from their callbacks.
 */
public class DialogHelper {
    public Context context;
    /** The loading dialog of the last {@link #showProgress(boolean)}; null before it. */
    public ProgressDialog progressDialogBox;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Shows a "please wait" dialog; callers pass false so that it cannot be cancelled while the
     * request runs.
     */
    public void showProgress(boolean cancelable) {
        // Each call builds a new dialog and overwrites the reference. A dialog still up from an
        // earlier call can then no longer be dismissed through this helper.
        progressDialogBox = new ProgressDialog(context);
        progressDialogBox.setMessage(context.getString(R.string.wait));
        progressDialogBox.setCancelable(cancelable);
        progressDialogBox.setCanceledOnTouchOutside(cancelable);
        progressDialogBox.show();
    }

    /**
     * Tells the user that the operation could not be completed (no paper, a printer error, a
     * failed connection). Callers may be on a worker thread, so the dialog is shown on the
     * screen's main thread.
     */
    public void showErrorDialog(final Context screen) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(screen)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.err_try)
                        .setPositiveButton(R.string.done, null)
                        .show();
            }
        };
        // Only an Activity gives a main thread to post to. Any other context shows the dialog on
        // the calling thread, which must then be the main thread.
        if (screen instanceof Activity) {
            ((Activity) screen).runOnUiThread(show);
        } else {
            show.run();
        }
    }

    /** Scrolls the screen's scroll view down to its end, where the results just added are. */
    public void scrollTo(final ScrollView scrollView) {
        // Posted so that the scroll runs after the rows just added are laid out; scrolling at once
        // would stop above them.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Puts the helper back to its starting state after a failed or abandoned step: closes the
     * loading dialog if one is up, so that the screen given can start another try.
     */
    public void reset(Context screen) {
        if (progressDialogBox != null) {
            progressDialogBox.dismiss();
        }
        // The next showProgress builds its dialog on this screen.
        context = screen;
    }
}
