package app.printing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.R;

public class ServicePrintResultHandler extends Handler {
  public final MechanicalDivorceFragment fragment;

  public ServicePrintResultHandler(MechanicalDivorceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 100:
        AppUtils.showToast(fragment, "جاري الاتصال بالطابعة", 1);
        break;
      case 101:
        try{
          Toast.makeText(fragment.getActivity(), "تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
          fragment.buildReceipt();
          // The printer gets ten seconds to finish before the disconnect. The wait
          // is posted, so the screen is not blocked meanwhile.
          postDelayed(new Runnable() {
            @Override
            public void run() {
              // A screen the agent has left since has no inputs to clear, and could not
              // show the disconnect's message.
              if (!fragment.isAdded()) return;
              if(MechanicalDivorceFragment.getPrintConnection(fragment) != null)
                MechanicalDivorceFragment.getPrintConnection(fragment).disconnect();

              View rootView = fragment.getActivity().getWindow().getDecorView();
              fragment.clearFields((ViewGroup) rootView);
            }
          }, 10000);
        }catch (Exception ex) {
          // Every failure in printing shows the same paired-devices error.
          fragment.showMessage(fragment.getActivity().getResources().getString(R.string.errorFindPairedDevices));
          MechanicalDivorceFragment.getLoadingHelper(fragment).progressDialogBox.dismiss();
        }
        break;
      case 102:
        AppUtils.showToast(fragment, "فشل الاتصال بالطابعة", 1);
        MechanicalDivorceFragment.getLoadingHelper(fragment).progressDialogBox.dismiss();
        // Finishing the activity ends the flow once the connection has failed.
        fragment.getActivity().finish();
        break;

      case 103:
        Toast.makeText(fragment.getActivity(), "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
        // After the connection is lost the app goes to Home2 without clearing the back stack,
        // unlike the passport handler.
        Intent intent = new Intent(fragment.getActivity(), Home2.class);
        fragment.startActivity(intent);
        MechanicalDivorceFragment.getLoadingHelper(fragment).progressDialogBox.dismiss();
        break;

    }
  }
}
