/*
 * Click handler for the confirm button of a MarriageFragment's PIN dialog. With a network it locks
 * the send button, shows the loading dialog, closes the PIN dialog and calls runSubmit; without
 * one it only shows a no-internet toast.
 */
package app.printing;

import android.app.Dialog;
import android.view.View;

import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class ActivateClickListener implements View.OnClickListener {
  public final MarriageFragment activity;
  public final Dialog pinDialog;

  public ActivateClickListener (MarriageFragment activity, Dialog pinDialog) {
    this.activity = activity;
    this.pinDialog = pinDialog;
  }

  @Override
  public void onClick(View v) {
    if (AppUtils.isNetworkAvailable(activity)) {
      // The button is locked before submitting so a second tap cannot start another request.
      // PaymentCallback2 makes it clickable again on each path except success and session expiry.
      MarriageFragment.getSendButton(activity).setClickable(false);
      MarriageFragment.getLoadingDialog(activity).showProgress(false);
      pinDialog.dismiss();
      MarriageFragment.runSubmit(activity);
    } else {
      AppUtils.showToast(activity, R.string.notConnect_internet, activity.getActivity(), 0);
    }
  }
}
