/*
 * Opens the result screen for the current service when a dialog button is pressed, passing its
 * service ID under keyR.
 */
package app.payment.listeners2;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.mazaya.Activities.Result;

public class ResultClick implements DialogInterface.OnClickListener {
    private final PaymentOnlinePayment activity;

    public ResultClick(PaymentOnlinePayment paymentActivity) {
        activity = paymentActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(activity, Result.class);
        i.putExtra("keyR",PaymentOnlinePayment.getServiceId(activity));
        // NEW_TASK together with CLEAR_TASK clears the existing task first, so Back from the
        // result screen does not lead to the payment screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);

    }
}
