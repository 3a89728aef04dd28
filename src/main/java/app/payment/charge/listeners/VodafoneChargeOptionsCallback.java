/*
 * Retrofit callback for the first service-charge list of ChargeVodafoneMard. On success it stores
 * the list as cardList, copies each entry's key into a fresh valueList and binds that list to the
 * value spinner through an EnquiryAdapter. It then calls queryBalance with the value of the entry
 * at the spinner's selected id, passing false. A transport failure hides the progress layout and
 * picks a toast by throwable type. An unsuccessful or empty reply only shows a retry toast.
 */
package app.payment.charge.listeners;

import android.util.Log;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.R;

import common.util.AppUtils;
import com.android.volley.ServerError;
import app.model.EnquiryAdapter;
import app.model.servicecharges.ServiceChargeList;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VodafoneChargeOptionsCallback implements Callback<ServiceChargeList> {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeOptionsCallback(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onFailure(Call<ServiceChargeList> call, Throwable t) {

        ChargeVodafoneMard.getProgressLayout(vodafoneChargeScreen).setVisibility(View.GONE);

        if (t instanceof SocketTimeoutException) {
            // A timeout is tested first, so it gets the notConnect message; ServerError gets
            // err_try, and any other throwable gets try_again.
            AppUtils.showToast(vodafoneChargeScreen, R.string.notConnect, vodafoneChargeScreen, 1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(vodafoneChargeScreen, R.string.err_try, vodafoneChargeScreen, 1);
        } else {
            AppUtils.showToast(vodafoneChargeScreen, R.string.try_again, vodafoneChargeScreen, 1);
        }
    }

    @Override
    public void onResponse(Call<ServiceChargeList> call, Response<ServiceChargeList> response) {

        if (response.isSuccessful() && response.body() != null) {

            ChargeVodafoneMard.setCardList(vodafoneChargeScreen, response.body().getServiceList());
            // A new list is set on each reply, so a repeated reply replaces the keys instead of
            // adding to them.
            ChargeVodafoneMard.setValueList(vodafoneChargeScreen, new ArrayList<String>());

            // Keys are copied in order, so valueList.get(x) is the key of cardList.get(x). The
            // selection lookups here and in VodafoneChargeSpinnerListener rely on that shared
            // indexing.
            for (int x = 0; x < ChargeVodafoneMard.getCardList(vodafoneChargeScreen).size(); x++) {
                ChargeVodafoneMard.getValueList(vodafoneChargeScreen).add(ChargeVodafoneMard.getCardList(vodafoneChargeScreen).get(x).getKey());
            }

            Log.e("** HEre", "setFirst");
            EnquiryAdapter adapterCategory = new EnquiryAdapter(vodafoneChargeScreen, ChargeVodafoneMard.getValueList(vodafoneChargeScreen));
            ChargeVodafoneMard.getValueSpinner(vodafoneChargeScreen).setAdapter(adapterCategory);

            // The spinner's selected item id is used as the cardList index by way of its decimal
            // string. This relies on the adapter's ids being equal to row positions.
            String qty = ChargeVodafoneMard.getCardList(vodafoneChargeScreen).get(Integer.parseInt("" + ChargeVodafoneMard.getValueSpinner(vodafoneChargeScreen)
                    .getSelectedItemId())).getValue();

            // false is passed for this first load, while VodafoneChargeSpinnerListener passes true
            // when the user picks a row.
            ChargeVodafoneMard.queryBalance(vodafoneChargeScreen, qty, false);

        } else {
            AppUtils.showToast(vodafoneChargeScreen, R.string.pleaseTryagain, vodafoneChargeScreen, 1);
        }
    }

}
