/*
 * Back button listener on PayExpenses that reopens InquiryExpenses for the same service, resending
 * the service ID and name under the keys the tuition listeners use.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses;

public class PayExpensesBackListener implements View.OnClickListener {

    private final PayExpenses activity;

    public PayExpensesBackListener(PayExpenses payExpenses) {
        this.activity = payExpenses;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryExpenses.class);
        // Only the service ID and name are sent back; the national ID is not, so it has to be
        // entered again.
        i.putExtra("serviceID", PayExpenses.getServiceId(activity));
        i.putExtra("serviceName", PayExpenses.getServiceName(activity));
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
