/*
 * Receives the Retrofit reply to the charge-list request for the activity it holds. On either path
 * the progress layout is hidden. A success with a body loads the returned service list into the
 * activity and shows it, and anything else ends in a toast.
 */
package app.payment.charge.listeners;

import com.android.volley.ServerError;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeOrangeAhsnNas;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.servicecharges.ServiceChargeList;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeResponseCallback implements Callback<ServiceChargeList> {

    private final ChargeOrangeAhsnNas activity;

    public ChargeResponseCallback(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ServiceChargeList> call, Throwable t) {
        ChargeOrangeAhsnNas.getProgressLayout(activity).setVisibility(View.GONE);
        // Failures map to three messages: a SocketTimeoutException gives notConnect, a ServerError
        // gives err_try, and every other throwable gives try_again.
        if (t instanceof SocketTimeoutException)
            AppUtils.showToast(activity, R.string.notConnect, activity, 1);
        else {
            if (t instanceof ServerError)
                AppUtils.showToast(activity, R.string.err_try, activity, 1);
            else
                AppUtils.showToast(activity, R.string.try_again, activity, 1);
        }
    }

    @Override
    public void onResponse(Call<ServiceChargeList> call, Response<ServiceChargeList> response) {
        // The progress layout is hidden on every reply; the list is shown only when a body arrives.
        ChargeOrangeAhsnNas.getProgressLayout(activity).setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            // The items are stored before showItemList is called, so the list is shown only after
            // the new service list has been set.
            ChargeOrangeAhsnNas.setItems(activity, response.body().getServiceList());
            ChargeOrangeAhsnNas.showItemList(activity);
        } else {
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
