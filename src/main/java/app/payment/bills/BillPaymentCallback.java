/*
 * Handles the reply to a bill payment sent by GeneralFacilitiesPay, reaching that activity's
 * dialog, button and settings through its static accessors. Each outcome dismisses the progress
 * dialog first. A "Success" reply stores the operation number, shows the paid message and starts
 * printing; a rejected secret key clears the session and returns to Login; any other reply or
 * failure re-enables the pay button and shows a message.
 */
package app.payment.bills;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;
import common.net.ApiException;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the bill payment reply. On success it keeps the operation number and prints on the
 * printer the printer setting names ("wireless": built-in, "bluetooth": a paired printer).
 */
public class BillPaymentCallback implements Callback<PaymentResponse> {

    private final GeneralFacilitiesPay pay;

    public BillPaymentCallback(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        GeneralFacilitiesPay.getDialogHelperOf(pay).progressDialogBox.dismiss();
        GeneralFacilitiesPay.getPayButtonOf(pay).setClickable(true);
        // A timeout gets the connection message, an ApiException the error message, and any other
        // throwable the generic retry message.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(pay, R.string.notConnect, pay, Toast.LENGTH_LONG);
        else if (t instanceof ApiException)
            AppUtils.showToast(pay, R.string.err_try, pay, Toast.LENGTH_LONG);
        else
            AppUtils.showToast(pay, R.string.try_again, pay, Toast.LENGTH_LONG);
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        GeneralFacilitiesPay.getDialogHelperOf(pay).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            if ("Success".equals(status)) {
                // The operation number is stored on the activity before either printing path
                // starts.
                GeneralFacilitiesPay.setOperationNumber(pay, response.body().getOperationNumber());
                Toast.makeText(pay, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Only "wireless" (print at once) and "bluetooth" (choose a paired printer first)
                // print; any other value prints nothing. The pay button stays disabled after a
                // success, so the same bill cannot be paid twice from this screen.
                if (GeneralFacilitiesPay.getUserNameOf(pay).equals("wireless"))
                    GeneralFacilitiesPay.printTextReceiptOf(pay);
                else if (GeneralFacilitiesPay.getUserNameOf(pay).equals("bluetooth"))
                    pay.showPairedDevices();
            } else if ("Error".equals(status) && "Invalied SecretKey ".equals(message)) {
                // The session is cleared before Login starts, and the flags below empty the task
                // so Back cannot return here.
                GeneralFacilitiesPay.getDeviceInfoOf(pay).clearSession();
                Intent intent = new Intent(pay, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(intent);
            } else {
                Toast.makeText(pay, message, Toast.LENGTH_SHORT).show();
                // Only the error and failure branches re-enable the button that
                // PayStartClickListener disabled.
                GeneralFacilitiesPay.getPayButtonOf(pay).setClickable(true);
            }
        } else {
            GeneralFacilitiesPay.getPayButtonOf(pay).setClickable(true);
            AppUtils.showToast(pay, R.string.pleaseTryagain, pay, Toast.LENGTH_LONG);
        }
    }
}
