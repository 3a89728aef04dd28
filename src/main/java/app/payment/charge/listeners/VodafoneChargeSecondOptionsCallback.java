/*
 * Retrofit callback for the product list of ChargeVodafoneMard. It is built with a flag that says
 * whether it should also close the progress box. Every outcome hides the progress layout first. On
 * success it stores the list as productList, fills a fresh operatorNames list with each entry's
 * key, binds that list to the card-type spinner and shows the charge layout. An unsuccessful
 * reply, an empty body or a transport failure shows the same retry toast.
 */
package app.payment.charge.listeners;

import android.util.Log;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;
import com.drarevel.mazaya.R;

import common.util.AppUtils;
import app.model.EnquiryAdapter;
import app.model.servicecharges.ServiceChargeList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VodafoneChargeSecondOptionsCallback implements Callback<ServiceChargeList> {

    public final ChargeVodafoneMard vodafoneChargeScreen;
    /**
     * When true, every outcome also dismisses the dialog helper's progress box; when false, the
     * box is left as it is.
     */
    public final boolean dismissProgress;

    public VodafoneChargeSecondOptionsCallback(ChargeVodafoneMard chargeScreen, boolean dismiss) {
        vodafoneChargeScreen = chargeScreen;
        dismissProgress = dismiss;
    }

    @Override
    public void onResponse(Call<ServiceChargeList> call, Response<ServiceChargeList> response) {

        ChargeVodafoneMard.getProgressLayout(vodafoneChargeScreen).setVisibility(View.GONE);

        if (response.isSuccessful() && response.body() != null) {

            ChargeVodafoneMard.setProductList(vodafoneChargeScreen, response.body().getServiceList());
            // A new list on each reply, so old names never mix with new ones.
            ChargeVodafoneMard.setOperatorNames(vodafoneChargeScreen, new ArrayList<String>());

            // operatorNames index i matches productList index i. VodafoneChargeSubmitListener
            // relies on this when it reads the product at the spinner position.
            for (int i = 0; i < ChargeVodafoneMard.getProductList(vodafoneChargeScreen).size(); i++) {
                ChargeVodafoneMard.getOperatorNames(vodafoneChargeScreen).add(ChargeVodafoneMard.getProductList(vodafoneChargeScreen).get(i).getKey());
            }

            Log.e("** HEre", "setSecond");

            EnquiryAdapter adapterCategory = new EnquiryAdapter(vodafoneChargeScreen, ChargeVodafoneMard.getOperatorNames(vodafoneChargeScreen));
            ChargeVodafoneMard.getCardTypeSpinner(vodafoneChargeScreen).setAdapter(adapterCategory);
            // The charge layout is shown only after the spinner has its adapter.
            ChargeVodafoneMard.getChargeLayout(vodafoneChargeScreen).setVisibility(View.VISIBLE);

            // On success the box is dismissed last, after the views are ready.
            if (dismissProgress)
                ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).progressDialogBox.dismiss();

        } else {
            if (dismissProgress)
                ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).progressDialogBox.dismiss();
            AppUtils.showToast(vodafoneChargeScreen, R.string.pleaseTryagain, vodafoneChargeScreen, 1);
        }
    }

    @Override
    public void onFailure(Call<ServiceChargeList> call, Throwable t) {
        ChargeVodafoneMard.getProgressLayout(vodafoneChargeScreen).setVisibility(View.GONE);
        if (dismissProgress)
            ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).progressDialogBox.dismiss();
        // A failure gets the same pleaseTryagain toast as a bad reply, with no split by throwable
        // type.
        AppUtils.showToast(vodafoneChargeScreen, R.string.pleaseTryagain, vodafoneChargeScreen, 1);
    }
}
