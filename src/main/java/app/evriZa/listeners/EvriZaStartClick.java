package app.evriza.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;

/**
 * The contact icon: opens the contact picker to fill the phone number.
 */
public class EvriZaStartClick implements View.OnClickListener {

    private final EvriZa activity;

    public EvriZaStartClick(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(View view) {
        // Nothing is checked first; the picker opens on every tap.
        EvriZa.openContactPicker(activity);
    }
}
