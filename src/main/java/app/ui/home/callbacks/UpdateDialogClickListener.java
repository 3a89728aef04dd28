package app.ui.home.callbacks;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.Home2;

/**
 * The update dialog's "no" button: closes the dialog and leaves the agent on the home screen.
 */
public class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final Home2 home;

    public UpdateDialogClickListener(Home2 home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This only dismisses the dialog. The session stays, and the dialog can show again on the
        // next version check.
        dialog.dismiss();
    }
}
