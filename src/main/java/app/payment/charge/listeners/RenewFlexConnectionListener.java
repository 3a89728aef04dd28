/*
 * Dialog button handler that routes RenewFlex receipt output by the activity's device id.
 * "wireless" prints the receipt directly and "bluetooth" loads the paired-device list. Any other
 * value, including a different letter case, does nothing.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;

public class RenewFlexConnectionListener implements DialogInterface.OnClickListener {
    public final RenewFlex activity;

    public RenewFlexConnectionListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (RenewFlex.getDeviceId(activity).equals("wireless")) {
            activity.printReceipt();
        } else if (RenewFlex.getDeviceId(activity).equals("bluetooth")) {
            activity.loadPairedDevices();
        }
    }
}
