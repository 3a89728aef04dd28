/*
 * Button listener that cancels whichever dialog was clicked, which also fires that dialog's cancel
 * listener if one is set.
 */
package app.printing;

import android.content.DialogInterface;

public class CancelListener3 implements DialogInterface.OnClickListener {

  public CancelListener3(CommercialRegExtractFragment fragData) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
