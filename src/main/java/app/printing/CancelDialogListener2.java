/*
 * Cancel listener that, when its dialog is cancelled, dismisses the progress dialog box held by
 * the MarriageFragment's loading-dialog helper.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnCancelListener {
  public final MarriageFragment activity;

  public CancelDialogListener2 (MarriageFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    MarriageFragment.getLoadingDialog(activity).progressDialogBox.dismiss();
  }
}
