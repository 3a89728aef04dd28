/*
 * Receives the RenewFlex card-type list. A successful reply with a body stores the returned
 * service list as the activity's card types and shows them. An unsuccessful or empty reply shows a
 * retry toast. Network failures hide the progress layout and show one of three toasts chosen by
 * the throwable's type.
 */
package app.payment.charge.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.RenewFlex;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;

import app.model.servicecharges.ServiceChargeList;
import common.net.ApiException;
import common.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenewFlexCallback implements Callback<ServiceChargeList> {

    private final RenewFlex activity;

    public RenewFlexCallback(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ServiceChargeList> call, Throwable t) {
        RenewFlex.getProgressLayout(activity).setVisibility(View.GONE);

        // SocketTimeoutException is checked before ApiException, and any other throwable gets the
        // generic try-again text.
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
        // The progress layout is hidden on every reply; the card types are shown only when a body
        // arrives.
        RenewFlex.getProgressLayout(activity).setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            // Card types are stored before showCardTypesOf runs. RenewFlexSubmitClickListener
            // later indexes this list by the spinner's selected id.
            RenewFlex.setCardTypes(activity,response.body().getServiceList());

            RenewFlex.showCardTypesOf(activity);
        } else {
            AppUtils.showToast(activity, R.string.pleaseTryagain, activity, 1);
        }
    }
}
