package app.evriza.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;

/**
 * Yes in the print question: prints on the built-in printer ("wireless") or lists the paired
 * Bluetooth printers ("bluetooth"), as the stored printer type says; any other type does nothing.
 */
public class EvriZaPrintClick implements DialogInterface.OnClickListener {

    private final EvriZa activity;

    public EvriZaPrintClick(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The match is exact and case-sensitive: "Wireless" or "BLUETOOTH" leads to no print at
        // all.
        if (EvriZa.getAgentCode(activity).equals("wireless")) {
            activity.printTicket();
        } else if (EvriZa.getAgentCode(activity).equals("bluetooth")) {
            activity.showPairedDevices();
        }
    }
}
