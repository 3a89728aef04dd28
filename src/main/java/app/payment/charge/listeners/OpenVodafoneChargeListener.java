/*
 * Opens the Vodafone charge screen (ChargeVodafoneMard) from the Faka charge category screen on
 * click. It sends no extras, adds the same two clear flags, and does not finish the category
 * screen itself.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.FakaChargeCategory;

public class OpenVodafoneChargeListener implements View.OnClickListener {
    public final FakaChargeCategory activity;

    public OpenVodafoneChargeListener(FakaChargeCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent addIntent = new Intent(activity, ChargeVodafoneMard.class);
        // Same CLEAR_TOP | CLEAR_TASK combination as the other category navigation
        // listeners.
        addIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(addIntent);
    }
}
