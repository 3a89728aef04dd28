/*
 * Runs the same payment steps as the pay button, but for a dialog handed in, and it disables the
 * given amount view instead of the confirm button. With a network available it shows progress,
 * dismisses the dialog and pays through payCardWithRequest or payCard, depending on the charge
 * type. Without a network it only shows a toast.
 */
package app.payment.chargecard;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.R;

import common.util.AppUtils;

public class PayConnectionClickListener implements View.OnClickListener {
    public final ChargeCards chargeCards;
    public final TextView amountView;
    public final Dialog dialog;

    public PayConnectionClickListener(ChargeCards chargeCards, TextView amountView, Dialog dialog) {
        this.chargeCards = chargeCards;
        this.amountView = amountView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(chargeCards)) {
            // Disabled so the amount cannot be changed while the request runs; nothing in this
            // class enables it again.
            amountView.setEnabled(false);
            ChargeCards.getPresenter(chargeCards).showProgress(false);
            dialog.dismiss();

            // For these providers the charge type is replaced with the selected card value for the
            // request, then put back, so that the next tap takes the same path.
            if (ChargeCards.getChargeType(chargeCards).equals("Cp") || ChargeCards.getChargeType(chargeCards).equals("BEE") || ChargeCards.getChargeType(chargeCards).equals("Momken") || ChargeCards.getChargeType(chargeCards).equals("Masary")
                    || ChargeCards.getChargeType(chargeCards).equals("Smart")) {
                String providerType = ChargeCards.getChargeType(chargeCards);
                // A selected index outside the card value list throws IndexOutOfBoundsException
                // here, before the charge type is changed.
                ChargeCards.setChargeType(chargeCards, ChargeCards.getCardValues(chargeCards).get(ChargeCards.getSelectedIndex(chargeCards)).toString());
                Log.e("** ctype", ChargeCards.getChargeType(chargeCards));
                chargeCards.payCardWithRequest();
                // If payCardWithRequest throws, this restore is skipped and the card value stays
                // in place as the charge type.
                ChargeCards.setChargeType(chargeCards, providerType);
            }else {
                chargeCards.payCard();
            }
        } else {
            AppUtils.showToast(chargeCards, R.string.notConnect_internet, chargeCards, 0);
        }
    }
}
