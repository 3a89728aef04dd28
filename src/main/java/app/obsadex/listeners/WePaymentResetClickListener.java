/*
 * Returns WePayment from the cost view to the inquiry view. The update, pay and bill-amount views
 * and the cost layout are hidden, and the inquiry button and bill field are shown again. The field
 * is refilled with the last bill amount so it can be edited before another inquiry.
 */
package app.obsadex.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.WePayment;

public class WePaymentResetClickListener implements View.OnClickListener {

    public final WePayment payment;

    public WePaymentResetClickListener(WePayment payment){
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        WePayment.getUpdateBillButton(this.payment).setVisibility(View.GONE);
        WePayment.getPayButton(this.payment).setVisibility(View.GONE);
        WePayment.getInquiryButton(this.payment).setVisibility(View.VISIBLE);
        WePayment.getBillEditText(this.payment).setVisibility(View.VISIBLE);
        WePayment.getBillEditText(this.payment).setText(WePayment.getBillAmount(this.payment));
        WePayment.getBillAmountText(this.payment).setVisibility(View.GONE);
        WePayment.getBillLayout(this.payment).setVisibility(View.GONE);
    }

}
