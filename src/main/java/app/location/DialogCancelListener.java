/*
 * Dialog button handler that cancels the dialog whose button was pressed, whatever button index it
 * receives.
 */
package app.location;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.SystemService.OtherServices.LocationNearest;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(LocationNearest nearest) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
