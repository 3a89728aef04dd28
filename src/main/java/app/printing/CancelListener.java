/*
 * Dismisses the loading dialog of the given ExternalDocumentFragment whenever the dialog this
 * listener is attached to is cancelled.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
  public final ExternalDocumentFragment fragment;

  public CancelListener(ExternalDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    ExternalDocumentFragment.getLoadingDialog(fragment).progressDialogBox.dismiss();
  }
}
