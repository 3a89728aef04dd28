/*
 * Handles a choice in a dialog by checking the activity's printer type: wireless prints and opens
 * the result directly, while bluetooth first shows the paired devices; the chosen index is
 * ignored.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;

public class ConnectionTypeClickListener implements DialogInterface.OnClickListener {

    private final ChargeOrangeAhsnNas activity;

    public ConnectionTypeClickListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    /**
     * getPrinterType must not return null, because equals is called on its result directly.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any printer type other than "wireless" or "bluetooth" makes the click do nothing.
        if (ChargeOrangeAhsnNas.getPrinterType(activity).equals("wireless")) {
            activity.printAndOpenResult();
        } else if (ChargeOrangeAhsnNas.getPrinterType(activity).equals("bluetooth")) {
            activity.showPairedDevices();
        }
    }
}
