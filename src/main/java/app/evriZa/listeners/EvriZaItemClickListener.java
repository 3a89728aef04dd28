package app.evriza.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;

/**
 * Handles a pick from the contact-number list. The index comes from the dialog and must be within
 * getPickedNumbers.
 */
public class EvriZaItemClickListener implements DialogInterface.OnClickListener {

    private final EvriZa activity;

    public EvriZaItemClickListener(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Strip spaces and dashes from the picked number
        final String number = EvriZa.getPickedNumbers(activity)[i].replace(" ", "").replace("-","");
        // The cleaned number replaces any existing input text.
        EvriZa.getPhoneInput(activity).setText(number);
    }
}
