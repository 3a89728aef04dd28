/*
 * Returns from the RenewFlex screen to the Faka charge category screen when the bound view is
 * clicked. No extras are sent and this listener does not finish RenewFlex itself, so the intent
 * flags are the only change to how the target starts.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.FakaChargeCategory;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;

public class OpenFakaCategoryFromRenewListener implements View.OnClickListener {
    public final RenewFlex activity;

    public OpenFakaCategoryFromRenewListener(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent addIntent = new Intent(activity, FakaChargeCategory.class);
        // Uses the same CLEAR_TOP | CLEAR_TASK flags as the other navigation listeners.
        addIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(addIntent);
    }
}
