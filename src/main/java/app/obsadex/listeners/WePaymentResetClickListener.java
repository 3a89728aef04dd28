package app.obsadex.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;

/**
 * Returns the screen to amount entry and hides the earlier results.
 */
public class WePaymentResetClickListener implements View.OnClickListener {

    public final WePayment payment;

    public WePaymentResetClickListener(WePayment payment){
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        WePayment.getSuccessLayout(this.payment).setVisibility(View.GONE);
        WePayment.getConnectButton(this.payment).setVisibility(View.GONE);
        WePayment.getSubmitButton(this.payment).setVisibility(View.VISIBLE);
        WePayment.getAmountInput(this.payment).setVisibility(View.VISIBLE);
        // The amount field is refilled with the stored credit value so that it can be edited
        // again.
        WePayment.getAmountInput(this.payment).setText(WePayment.getCredit(this.payment));
        WePayment.getCreditView(this.payment).setVisibility(View.GONE);
        WePayment.getResultLayout(this.payment).setVisibility(View.GONE);
    }

}
