/*
 * Receives the reply to the ChargeEtisalatMard card-list request and turns it into changes on that
 * activity. A successful reply with a body hides the progress layout, stores the returned service
 * list as the activity's cards and asks the activity to populate them. Any other reply only shows
 * a retry toast. A transport failure hides the progress layout and shows one of three toasts,
 * chosen by the type of the throwable.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeEtisalatMard;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.servicecharges.ServiceChargeList;
import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MardChargeCallback implements Callback<ServiceChargeList> {

    private final ChargeEtisalatMard activity;

    public MardChargeCallback(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ServiceChargeList> call, Throwable t) {
        ChargeEtisalatMard.getProgressLayout(activity).setVisibility(View.GONE);

        // Timeouts are tested first, then ApiException, and every other throwable falls to the
        // generic try-again message.
        if (t instanceof SocketTimeoutException) {
                AppUtils.showToast(activity, R.string.notConnect, activity, 1);
            } else {
            if (t instanceof ApiException) {
                AppUtils.showToast(activity, R.string.err_try, activity, 1);
            } else {
                AppUtils.showToast(activity, R.string.try_again, activity, 1);
            }
        }
    }

    @Override
    public void onResponse(Call<ServiceChargeList> call, Response<ServiceChargeList> response) {
        if (response.isSuccessful() && response.body() != null) {
            ChargeEtisalatMard.getProgressLayout(activity).setVisibility(View.GONE);
            // The cards are stored before invokePopulateCards runs. MardChargeClickListener later
            // indexes this list by the spinner's selected id.
            ChargeEtisalatMard.setCards(activity,response.body().getServiceList());
            ChargeEtisalatMard.invokePopulateCards(activity);
        } else {
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
