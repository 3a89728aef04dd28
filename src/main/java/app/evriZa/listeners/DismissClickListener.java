package app.evriZa.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZaTotal.EvriZaTotal;

/**
 * Dismiss the confirm dialog when the NO button is clicked
 */
public class DismissClickListener implements View.OnClickListener {
    public final EvriZaTotal activity;

    public DismissClickListener(EvriZaTotal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog; no request is made and entered values stay.
        EvriZaTotal.getConfirmDialog(activity).dismiss();
    }
}
