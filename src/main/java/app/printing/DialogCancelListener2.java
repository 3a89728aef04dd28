/*
 * Dialog button listener that only cancels its dialog, which also fires any cancel listener set on
 * it; the MarriageFragment argument is not kept.
 */
package app.printing;

import android.content.DialogInterface;

public class DialogCancelListener2 implements DialogInterface.OnClickListener {
  public DialogCancelListener2 (MarriageFragment activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    dialog.cancel();
  }
}
