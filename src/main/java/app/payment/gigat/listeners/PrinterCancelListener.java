/*
 * Dismisses the pay screen's loading dialog when a dialog using this listener is cancelled, for
 * example by a back press, so the payment spinner does not stay on screen.
 */
package app.payment.gigat.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatPay;

public class PrinterCancelListener implements DialogInterface.OnCancelListener{

    private final AddGigatPay pay;

    public PrinterCancelListener(AddGigatPay pay) {
        this.pay = pay;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        pay.getLoadingHelper().progressDialogBox.dismiss();
    }
}
