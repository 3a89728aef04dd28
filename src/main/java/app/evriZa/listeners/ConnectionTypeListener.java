/*
 * Chooses how to print by the activity's center id: "wireless" prints the receipt directly,
 * "bluetooth" starts the paired-device search, and any other value does nothing.
 */
package app.evriZa.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;

/**
 * Starts printing according to the connection type,
 * whether wireless or Bluetooth
 */
public class ConnectionTypeListener implements DialogInterface.OnClickListener {
    public final EvriZaTotal activity;

    public ConnectionTypeListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked index is ignored, and only the stored id decides; a null id throws here.
        if (EvriZaTotal.getCenterId(activity).equals("wireless"))
            activity.printReceipt();
        else if (EvriZaTotal.getCenterId(activity).equals("bluetooth"))
            activity.discoverPairedDevices();
    }
}
