/*
 * Starts a payment on click when the network is available. The pay button is locked, a fresh
 * DialogHelper is stored and its progress dialog shown, and then the screen sends the request.
 * PaymentCallback later dismisses the dialog and unlocks the button.
 */
package app.payment.tuition.absence;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;
import app.helpers.DialogHelper;

import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.mazaya.R;

public class PaymentPayClick implements View.OnClickListener {
    public PaymentPayClick(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    public final ExhaustionAbsencePayment payment;

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(payment)) {
            // Locking the button first stops a second tap from sending another payment while this
            // one is pending.
            ExhaustionAbsencePayment.getPayButton(payment).setClickable(false);
            ExhaustionAbsencePayment.setDialogHelper(payment, new DialogHelper(payment));
            ExhaustionAbsencePayment.getDialogHelper(payment).showProgress(false);
            payment.sendPayment();
        } else {
            AppUtils.showToast(payment, R.string.notConnect_internet, payment, Toast.LENGTH_SHORT);
        }
    }
}
