/*
 * Handles the tuition-fee inquiry result for InquiryExpenses, and every path first dismisses the
 * loading dialog. Except on success and session expiry, it also makes Show Details clickable
 * again, undoing the lock set before the request. On "Success" the whole reply goes to one of two
 * payment screens chosen by service ID, along with the national ID, service ID and service name. A
 * secret-key error clears the session and restarts at Login. Other errors and transport failures
 * show toasts.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import com.android.volley.ServerError;
import model.parcel.ModelEnquiryExpenses;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryResponseCallback implements Callback<ModelEnquiryExpenses> {

    private final InquiryExpenses activity;

    public InquiryResponseCallback(InquiryExpenses inquiryExpenses) {
        this.activity = inquiryExpenses;
    }

    @Override
    public void onFailure(Call<ModelEnquiryExpenses> call, Throwable t) {
        InquiryExpenses.getLoadingDialog(activity).progressDialogBox.dismiss();
        InquiryExpenses.getShowDetailsButton(activity).setClickable(true);
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(activity, R.string.notConnect, activity, Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(activity, R.string.err_try, activity, Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(activity, R.string.try_again, activity, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiryExpenses> call,
                           Response<ModelEnquiryExpenses> response) {
        InquiryExpenses.getLoadingDialog(activity).progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // The body is kept whole because it travels on as the BillDetails extra, which
            // requires ModelEnquiryExpenses to be Parcelable or Serializable.
            ModelEnquiryExpenses details = response.body();
            String responseResult = details.getResponse();
            String message = details.getMessage();
            if (responseResult.equals("Success")) {
                Intent payExpenses;
                // The target depends on the screen's service ID, not on the reply: "217" or "258"
                // opens PayExpenses, and anything else, for example "360", opens PayExpenses2.
                if (InquiryExpenses.getServiceId(activity).equals("217")
                        || InquiryExpenses.getServiceId(activity)
                        .equals("258")) {
                    payExpenses = new Intent(activity, PayExpenses.class);
                } else
                    payExpenses = new Intent(activity, PayExpenses2.class);
                // The payment screen reads these four extras by key; PayExpensesBackListener later
                // sends serviceID and serviceName back to InquiryExpenses under the same keys.
                payExpenses.putExtra("BillDetails", details);
                payExpenses.putExtra("NationalID",
                        InquiryExpenses.getNationalId(activity));
                payExpenses.putExtra("serviceID",
                        InquiryExpenses.getServiceId(activity));
                payExpenses.putExtra("serviceName",
                        InquiryExpenses.getServiceName(activity));
                // No flags are set, so InquiryExpenses stays on the back stack beneath the payment
                // screen.
                activity.startActivity(payExpenses);
            } else if (responseResult.equals("Error") && "Invalied SecretKey ".equals(message)) {
                InquiryExpenses.getToolbarHelper(activity).clearSession();
                Intent loginPage = new Intent(activity, Login.class);
                // Clearing the task removes every tuition screen, so Back cannot return to them
                // after the session is cleared.
                loginPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(loginPage);
            } else {
                // The button is made clickable again so the user can correct the ID and query
                // again.
                InquiryExpenses.getShowDetailsButton(activity).setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached on a non-2xx status or a 2xx reply with an empty body.
            InquiryExpenses.getShowDetailsButton(activity).setClickable(true);
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity,
                    Toast.LENGTH_LONG);
        }
    }
}
