/*
 * Starts the card payment when the confirm dialog's pay button is tapped, but only if a network is
 * available; otherwise it just shows a toast. It first makes the confirm button unclickable, shows
 * progress and closes the dialog. It then pays through payCardWithRequest for a fixed set of
 * provider charge types, or through payCard for every other type.
 */
package app.payment.chargecard;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class PayButtonClickListener implements View.OnClickListener {
    public final ChargeCards chargeCards;

    public PayButtonClickListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(chargeCards)) {

            // Made unclickable so a second tap cannot start another payment; PrintResultCallback
            // makes it clickable again when a payment fails.
            ChargeCards.getConfirmButton(chargeCards).setClickable(false);
            ChargeCards.getPresenter(chargeCards).showProgress(false);
            ChargeCards.getConfirmDialog(chargeCards).dismiss();
            if (ChargeCards.getChargeType(chargeCards).equals("Cp") || ChargeCards.getChargeType(chargeCards).equals("BEE") || ChargeCards.getChargeType(chargeCards).equals("Momken") || ChargeCards.getChargeType(chargeCards).equals("Masary")
                    || ChargeCards.getChargeType(chargeCards).equals("Smart")) {
                String providerType = ChargeCards.getChargeType(chargeCards);
                // The selected card's value replaces the charge type only for the request and is
                // put back right after, so the next tap still sees the provider type.
                ChargeCards.setChargeType(chargeCards, ChargeCards.getCardValues(chargeCards).get(ChargeCards.getSelectedIndex(chargeCards)).toString());
                chargeCards.payCardWithRequest();
                ChargeCards.setChargeType(chargeCards, providerType);
            }else {
                chargeCards.payCard();
            }
        } else {
            AppUtils.showToast(chargeCards, R.string.notConnect_internet, chargeCards, 0);
        }
    }
}
