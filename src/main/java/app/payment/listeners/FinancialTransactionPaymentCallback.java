/*
 * Handles the result of the financial-transaction payment request sent through Retrofit and turns
 * each outcome into UI state on the activity. The loading box closes on every path, and failure
 * paths make the yes button clickable again so the user can retry. A "Done" status records the
 * operation number and starts printing according to the service label. An invalid-key error clears
 * the session and returns to login, and other errors show a message.
 */
package app.payment.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.PaymentResponse;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import common.net.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialTransactionPaymentCallback implements Callback<PaymentResponse> {
    public final FinancialTransaction activity;

    public FinancialTransactionPaymentCallback(FinancialTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        // Transport failures undo the submit state: the yes button becomes clickable again, and
        // both the payment dialog and the loading box close.
        FinancialTransaction.getYesButton(activity).setClickable(true);
        FinancialTransaction.getPaymentDialog(activity).dismiss();
        FinancialTransaction.getLoadingDialog(activity).progressDialogBox.dismiss();
        // The throwable's type picks the toast: a SocketTimeoutException gives notConnect, an
        // ApiException gives err_try, and anything else gives try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        } else if (t instanceof ApiException) {
            AppUtils.showToast(activity, R.string.err_try, activity, 1);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        // Dismissed first so that the loading box closes on every response path.
        FinancialTransaction.getLoadingDialog(activity).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {

                String status = response.body().getStatus();
                String message = response.body().getMessage();
                // On "Done" the yes button stays unclickable and the payment dialog is not closed
                // here; the operation number is stored before either print step starts.
                if (status.equals("Done")) {
                    AppUtils.showToast(activity, R.string.paiddone, activity, 1);
                    FinancialTransaction.setOperationNumber(activity, response.body().getOperationNumber());
                    // The service label picks the print route: "wireless" prints a text receipt,
                    // "bluetooth" lists paired printers to choose from, and any other label prints
                    // nothing.
                    if (FinancialTransaction.getServiceLabel(activity).equals("wireless"))
                        activity.printTextReceipt();
                    else if (FinancialTransaction.getServiceLabel(activity).equals("bluetooth"))
                        activity.listPairedPrinters();
                } else if (status.equals("Error")) {
                    // Putting the literal first means a null message fails this test and the next
                    // one and falls to the final else. On a match the session is cleared and login
                    // opens with the task stack cleared.
                    if ("Invalied SecretKey".equals(message)) {
                        FinancialTransaction.getServiceInfo(activity).clearSession();
                        Intent intent = new Intent(activity, Login.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    } else if ("NotEnoughtCreditMsg".equals(message)) {
                        // Not enough credit re-enables the yes button but keeps the payment dialog
                        // open.
                        FinancialTransaction.getYesButton(activity).setClickable(true);
                        AppUtils.showToast(activity, R.string.notenough_credit, activity, 1);
                    } else {
                        // Any other error closes the payment dialog and shows the server's message
                        // as it came.
                        FinancialTransaction.getYesButton(activity).setClickable(true);
                        FinancialTransaction.getPaymentDialog(activity).dismiss();
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Statuses other than "Done" and "Error" are handled like an unrecognised
                    // error.
                    FinancialTransaction.getYesButton(activity).setClickable(true);
                    FinancialTransaction.getPaymentDialog(activity).dismiss();
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
        } else {
            // An unsuccessful HTTP code or an empty body gives the generic retry toast.
            FinancialTransaction.getYesButton(activity).setClickable(true);
            FinancialTransaction.getPaymentDialog(activity).dismiss();
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
