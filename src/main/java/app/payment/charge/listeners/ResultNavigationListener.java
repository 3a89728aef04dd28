/*
 * Opens the Result screen when a dialog button is pressed, passing the activity's service type id
 * as both the typeR and keyR extras.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;
import com.drarevel.mazaya.Activities.Result;

public class ResultNavigationListener implements DialogInterface.OnClickListener {

    private final ChargeOrangeAhsnNas activity;

    public ResultNavigationListener(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, Result.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task first, so Result becomes its
        // root and back does not return to the charge screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("typeR", ChargeOrangeAhsnNas.getServiceTypeId(activity));
        intent.putExtra("keyR", ChargeOrangeAhsnNas.getServiceTypeId(activity));
        activity.startActivity(intent);
    }
}
