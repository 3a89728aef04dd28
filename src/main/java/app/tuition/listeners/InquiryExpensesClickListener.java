/*
 * Opens the inquiry screen for the same service when the view is clicked. It carries the service
 * id and name, read from the second pay screen, as the extras "serviceID" and "serviceName".
 */
package app.tuition.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses2;

public class InquiryExpensesClickListener implements View.OnClickListener{
    /**
     * Held only to read service data and to start the next screen.
     */
    public final PayExpenses2 activity;

    public InquiryExpensesClickListener(PayExpenses2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InquiryExpenses.class);
        i.putExtra("serviceID", PayExpenses2.getServiceId(activity));
        i.putExtra("serviceName", PayExpenses2.getServiceName(activity));
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
