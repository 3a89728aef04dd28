/*
 * Dialog button handler that chooses the receipt output for the Etisalat screen by the activity's
 * provider name. "wireless" prints the receipt directly, "bluetooth" opens the paired-device list,
 * and any other value does nothing.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;

public class EtisalatConnectionListener implements DialogInterface.OnClickListener {

    public final ChargeEtisalatMard activity;

    public EtisalatConnectionListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ChargeEtisalatMard.getProviderName(activity).equals("wireless")) {
            activity.printReceipt();
        } else if (ChargeEtisalatMard.getProviderName(activity).equals("bluetooth")) {
            activity.showPairedDevices();
        }
    }
}
