/*
 * Handles the reply to a payment request sent from ExhaustionAbsencePayment. Each outcome first
 * dismisses the progress dialog and re-enables the pay button that PaymentPayClick set up. On
 * success it stores the result, shows a paid toast and starts printing according to the screen's
 * printer type. With "wireless" it prints at once, and with "bluetooth" it asks the screen to show
 * paired devices. One specific error message clears the session and opens Login; other errors are
 * shown as toasts.
 */
package app.payment.tuition.absence;

import android.content.Intent;
import android.widget.Toast;

import common.util.AppUtils;
import common.net.ApiException;
import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback implements Callback<PaymentResponse> {
    public PaymentCallback(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    public final ExhaustionAbsencePayment payment;

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        ExhaustionAbsencePayment.getDialogHelper(payment).progressDialogBox.dismiss();
        ExhaustionAbsencePayment.getPayButton(payment).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(payment, R.string.notConnect, payment, Toast.LENGTH_LONG);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(payment, R.string.err_try, payment, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(payment, R.string.try_again, payment, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        ExhaustionAbsencePayment.getDialogHelper(payment).progressDialogBox.dismiss();
        // Unlike the inquiry callback, the button is unlocked before the status is checked, so it
        // is clickable again even after a successful payment.
        ExhaustionAbsencePayment.getPayButton(payment).setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            String Status = response.body().getStatus();
            String Error = response.body().getMessage();
            if (Status.equals("Success")) {
                ExhaustionAbsencePayment.setPaymentResult(payment, response.body().getResult());
                Toast.makeText(payment, R.string.paiddone, Toast.LENGTH_LONG).show();
                // The comparisons are exact and case-sensitive; any printer type other than these
                // two strings prints nothing after the paid toast.
                if (ExhaustionAbsencePayment.getPrinterType(payment).equals("wireless")) {
                    ExhaustionAbsencePayment.printWireless(payment);
                } else if (ExhaustionAbsencePayment.getPrinterType(payment).equals("bluetooth")) {
                    payment.showPairedDevices();
                }
            } else if (Status.equals("Error") && "Invalied SecretKey ".equals(Error)) {
                ExhaustionAbsencePayment.getSessionManager(payment).clearSession();
                Intent intent = new Intent(payment, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                payment.startActivity(intent);
            } else {
                Toast.makeText(payment, Error, Toast.LENGTH_SHORT).show();
                ExhaustionAbsencePayment.getDialogHelper(payment).progressDialogBox.dismiss();
                ExhaustionAbsencePayment.getPayButton(payment).setClickable(true);
            }
        } else {
            ExhaustionAbsencePayment.getDialogHelper(payment).progressDialogBox.dismiss();
            ExhaustionAbsencePayment.getPayButton(payment).setClickable(true);
            AppUtils.showToast(payment, R.string.pleaseTryagain, payment, Toast.LENGTH_LONG);
        }
    }
}
