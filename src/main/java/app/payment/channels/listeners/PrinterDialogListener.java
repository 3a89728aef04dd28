/*
 * Dialog button handler on the pay screen. Whichever button is clicked, it cancels that dialog and
 * then shows the progress helper's error dialog.
 */
package app.payment.channels.listeners;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.Channels.BeinSportPay;

public class PrinterDialogListener implements DialogInterface.OnClickListener {
    public final BeinSportPay pay;

    public PrinterDialogListener(BeinSportPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        BeinSportPay.getProgressHelper(pay).showErrorDialog(pay);
    }
}
