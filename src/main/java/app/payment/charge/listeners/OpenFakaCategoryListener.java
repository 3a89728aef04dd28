/*
 * Goes back from the Etisalat charge screen to the Faka charge category screen on click. Like the
 * other navigation listeners it sends no extras, and it leaves the current screen to the flags
 * without calling finish itself.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.FakaChargeCategory;

public class OpenFakaCategoryListener implements View.OnClickListener {

    public final ChargeEtisalatMard activity;

    public OpenFakaCategoryListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent addIntent = new Intent(activity, FakaChargeCategory.class);
        // CLEAR_TOP | CLEAR_TASK, the same as the other navigation listeners.
        addIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(addIntent);
    }
}
