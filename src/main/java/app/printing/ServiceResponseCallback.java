/*
 * Handles the reply to the external document inquiry. The loading dialog is closed in both
 * callbacks, and the done button is made clickable again on each failure path except the one that
 * goes to login. On a "Success" status the amounts and birth date are stored and the service
 * dialog is opened. A failed call gets a toast chosen by exception type, while an "Error" status
 * with the exact secret-key message clears the session and restarts at the login screen.
 */
package app.printing;

import com.android.volley.ServerError;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.Authorization.Login;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import common.util.AppUtils;
import app.model.bill.BillInquiryResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceResponseCallback implements Callback<BillInquiryResponse> {

    public final ExternalDocumentFragment fragment;

    public ServiceResponseCallback(ExternalDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BillInquiryResponse> call, Throwable t) {
        ExternalDocumentFragment.getLoadingDialog(this.fragment).progressDialogBox.dismiss();
        ExternalDocumentFragment.getDoneButton(this.fragment).setClickable(true);

        // A timeout shows notConnect, a Volley ServerError shows err_try, and anything else shows
        // try_again.
        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(this.fragment, R.string.notConnect, this.fragment.getActivity(), Toast.LENGTH_LONG);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(this.fragment, R.string.err_try, this.fragment.getActivity(), Toast.LENGTH_LONG);
        } else {
            AppUtils.showToast(this.fragment, R.string.try_again, this.fragment.getActivity(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onResponse(Call<BillInquiryResponse> call, Response<BillInquiryResponse> response) {
        ExternalDocumentFragment.getLoadingDialog(this.fragment).progressDialogBox.dismiss();

        // Any non-2xx code or an empty body is reported as a connection problem, and the user can
        // tap done again.
        if (!response.isSuccessful() || response.body() == null) {
            ExternalDocumentFragment.getDoneButton(this.fragment).setClickable(true);
            AppUtils.showToast(this.fragment, R.string.notConnect_internet,
                    this.fragment.getActivity(), Toast.LENGTH_SHORT);
            return;
        }

        String status = response.body().getStatus();
        String message = response.body().getMessage();



        // status is assumed non-null here; a body missing it throws.
        if (!status.equals("Success")) {
            // The message must match exactly, trailing space included; otherwise the server's own
            // message is shown in a toast.
            if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                ExternalDocumentFragment.getSession(this.fragment).clearSession();
                Intent i = new Intent(this.fragment.getActivity(), Login.class);
                // CLEAR_TASK together with NEW_TASK starts Login as the root of a new task, so
                // back cannot return to this screen.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.fragment.startActivity(i);
            } else {
                ExternalDocumentFragment.getDoneButton(this.fragment).setClickable(true);
                AppUtils.showToast(this.fragment,message,Toast.LENGTH_SHORT);
            }
            return;
        }

        // Each setter copies one field of the body into the fragment, and only then is the service
        // dialog opened.
        ExternalDocumentFragment.setBillAmount(this.fragment, response.body().getBillAmount());
        ExternalDocumentFragment.setServiceCost(this.fragment, response.body().getServiceCost());
        ExternalDocumentFragment.setCommission(this.fragment, response.body().getCommission());
        ExternalDocumentFragment.setTotalCost(this.fragment, response.body().getTotalCost());
        ExternalDocumentFragment.setBirthDate(this.fragment, response.body().getBirthDate());
        ExternalDocumentFragment.callShowServiceDialog(this.fragment);
    }
}
