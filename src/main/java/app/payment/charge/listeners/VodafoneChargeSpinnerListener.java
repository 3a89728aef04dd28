/*
 * Handles a pick in the value spinner by showing the progress box and calling queryBalance with
 * the value of the chosen card entry and true.
 */
package app.payment.charge.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.drarevel.mazaya.Activities.PaymentServices.EvriZa.FakaCharge.ChargeVodafoneMard;

public class VodafoneChargeSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final ChargeVodafoneMard vodafoneChargeScreen;

    public VodafoneChargeSpinnerListener(ChargeVodafoneMard chargeScreen) {
        vodafoneChargeScreen = chargeScreen;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        ChargeVodafoneMard.getDialogHelper(vodafoneChargeScreen).showProgress(false);

        // The position is read from getValueSpinner rather than from the i argument. It indexes
        // cardList, whose keys fill that spinner in the same order.
        String qty = ChargeVodafoneMard.getCardList(vodafoneChargeScreen).get(ChargeVodafoneMard.getValueSpinner(vodafoneChargeScreen)
                .getSelectedItemPosition()).getValue();

        // qty is logged before the query; Log.e throws on a null message.
        Log.e("** spinne", qty);

        ChargeVodafoneMard.queryBalance(vodafoneChargeScreen, qty, true);
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
