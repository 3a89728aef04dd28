/*
 * Receives the Retrofit result of a landline bill payment. Each outcome first closes the progress
 * dialog and re-enables the pay button. On status "Success" it keeps the operation number, clears
 * the number and area-code fields, confirms with a toast and prints according to the screen's
 * print mode. A rejected secret key clears the session and opens login in a fresh task. Anything
 * else shows the server's message or a retry toast.
 */
package app.landline.callbacks;

import com.android.volley.ServerError;
import common.util.AppUtils;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.LandPhoneBill.LandPhoneBill;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.PaymentResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandPhoneBillPaymentCallback implements Callback<PaymentResponse> {
    private final LandPhoneBill bill;

    public LandPhoneBillPaymentCallback(LandPhoneBill bill) {
        this.bill = bill;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        bill.getDialogHelper().progressDialogBox.dismiss();
        // The button is re-enabled before the body is read, so every later branch starts with it
        // clickable.
        bill.getPayButton().setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatus();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                // The operation number is stored before either print path starts.
                bill.setOperationNumber(response.body().getOperationNumber());
                bill.getNumberField().setText("");
                bill.getAreaCodeField().setText("");
                Toast.makeText(bill, R.string.paiddone, Toast.LENGTH_LONG).show();
                // Print mode "wireless" prints the receipt directly, "bluetooth" first looks for
                // paired devices, and any other mode skips printing.
                if (bill.getPrintMode().equals("wireless")) {
                    bill.printReceipt();
                } else if (bill.getPrintMode().equals("bluetooth")) {
                    bill.findPairedDevices();
                }
            }
               else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
               bill.getSessionHelper().clearSession();
               Intent intent = new Intent(bill, Login.class);
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            bill.startActivity(intent);
            } else {
                // Any other status shows the server's own message.
                Toast.makeText(bill, message, Toast.LENGTH_SHORT).show();
                bill.getDialogHelper().progressDialogBox.dismiss();
                bill.getPayButton().setClickable(true);
            }

        } else {
            // Reached on a non-2xx response or a missing body.
            bill.getDialogHelper().progressDialogBox.dismiss();
            bill.getPayButton().setClickable(true);
            AppUtils.showToast(bill, R.string.pleaseTryagain, bill, 1);
        }
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        bill.getDialogHelper().progressDialogBox.dismiss();
        bill.getPayButton().setClickable(true);
        // Same three-way mapping as the inquiry callback: socket timeout, Volley ServerError, then
        // everything else.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(bill, R.string.notConnect, bill, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(bill, R.string.err_try, bill, 1);
        } else {
            AppUtils.showToast(bill, R.string.try_again, bill, 1);
        }
    }
}
