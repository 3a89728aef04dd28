/*
 * Dialog button handler on the Etisalat charge screen that opens the Result screen in a cleared
 * task. The typeR and keyR extras are both filled with the activity's service code, the same pair
 * the print handler sends when the printer connection closes.
 */
package app.payment.charge.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;
import com.drarevel.mazaya.Activities.Result;

public class OpenEtisalatResultListener implements DialogInterface.OnClickListener {
    public final ChargeEtisalatMard activity;

    public OpenEtisalatResultListener(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, Result.class);
        // CLEAR_TOP | CLEAR_TASK | NEW_TASK clears the charge screens off the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("typeR", ChargeEtisalatMard.getServiceCode(activity));
        intent.putExtra("keyR", ChargeEtisalatMard.getServiceCode(activity));
        activity.startActivity(intent);
    }
}
