/*
 * Click listener on the payment screen that returns to ExhaustionAbsenceInquiry, carrying back the
 * service name and ID that the payment screen holds.
 */
package app.payment.tuition.absence;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;

public class PaymentBackClick implements View.OnClickListener {
    public PaymentBackClick(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    public final ExhaustionAbsencePayment payment;

    @Override
    public void onClick(View view) {
        Intent back = new Intent(payment, ExhaustionAbsenceInquiry.class);
        // The inquiry screen needs its title and serviceID again because CLEAR_TASK builds it
        // fresh.
        back.putExtra("title", ExhaustionAbsencePayment.getServiceName(payment));
        // These keys are "title" and "serviceID", not the "ServiceName" and "ServiceID" keys
        // InquiryCallback uses toward the payment screen. Each screen reads its own set, so the
        // names must match that screen's reader.
        back.putExtra("serviceID", ExhaustionAbsencePayment.getServiceId(payment));
        back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(back);
    }
}
