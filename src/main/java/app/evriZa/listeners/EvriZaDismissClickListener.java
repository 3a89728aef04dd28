/*
 * Closes the details dialog of the EvriZa activity given at construction whenever the view this
 * listener is attached to is clicked.
 */
package app.evriza.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.EvriZa;

public class EvriZaDismissClickListener implements View.OnClickListener {

    private final EvriZa activity;

    public EvriZaDismissClickListener(EvriZa evriZa) {
        this.activity = evriZa;
    }

    @Override
    public void onClick(View view) {
        EvriZa.getDetailsDialog(activity).dismiss();
    }
}
