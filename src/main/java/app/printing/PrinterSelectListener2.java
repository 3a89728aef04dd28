/*
 * Handles a choice from a MarriageFragment's paired Bluetooth device list. A device whose name
 * contains "POS" or "Razy" becomes the fragment's printer, is configured and starts printing; any
 * other device is ignored.
 */
package app.printing;

import android.content.DialogInterface;
import android.widget.Toast;

import printer.BluetoothPrinter;
import printer.PrinterModel;

public class PrinterSelectListener2 implements DialogInterface.OnClickListener {
  public final MarriageFragment activity;

  public PrinterSelectListener2 (MarriageFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      // The index which is used for both getDeviceNames and getDevices, so the two arrays must
      // stay in the same order. For example, which = 2 checks name [2] and connects device [2].
      if (MarriageFragment.getDeviceNames (activity)[which].contains("POS") ||
          MarriageFragment.getDeviceNames (activity)[which].contains("Razy")) {
        MarriageFragment.setBluetoothPrinter (activity, new BluetoothPrinter(MarriageFragment.getDevices (activity)[which]));
        MarriageFragment.getBluetoothPrinter(activity).setModel(PrinterModel.TIII);
        MarriageFragment.getBluetoothPrinter(activity).setStatus("GBK");
        // The fragment's handler is assigned before startPrinting, so it is in place when printing
        // begins.
        MarriageFragment.getBluetoothPrinter(activity).handler = activity.handler;
        MarriageFragment.getBluetoothPrinter (activity).startPrinting();
      }
    } catch (Exception ex) {
      Toast.makeText(activity.getActivity(), ex.getMessage(), 1).show();
      MarriageFragment.getLoadingDialog (activity).progressDialogBox.dismiss();
    }
  }
}
