/*
 * Opens the FakaChargeCategory screen from the activity it was built with when its view is tapped;
 * the tapped view is not read.
 */
package app.payment.charge.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;
import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.FakaChargeCategory;

public class CategoryClickListener implements View.OnClickListener {

    private final ChargeOrangeAhsnNas activity;

    public CategoryClickListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FakaChargeCategory.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if FakaChargeCategory is already in the back stack, the
        // activities above it are finished instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
