/*
 * On a dialog button click it cancels the dialog, which also fires any cancel listener set on it,
 * such as PrinterCancelListener. It then shows the pay screen's error dialog.
 */
package app.payment.gigat.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.GigatCharge.AddGigatPay;

public class PrinterDialogCancelListener implements DialogInterface.OnClickListener{

    private final AddGigatPay pay;

    public PrinterDialogCancelListener(AddGigatPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        pay.getLoadingHelper().showErrorDialog(pay);
    }
}
