package app.evriza.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;

/**
 * Done in the printer message dialog: closes it and shows the error dialog that ends the print.
 */
public class EvriZaCancelClick implements DialogInterface.OnClickListener {

    private final EvriZa activity;

    public EvriZaCancelClick(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialogInterface.cancel();
        EvriZa.getDialogHelper(activity).showErrorDialog(activity);
    }
}
