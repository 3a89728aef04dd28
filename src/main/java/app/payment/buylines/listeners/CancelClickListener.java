/*
 * Closes the BuyLines activity's dialog with cancel, which, unlike dismiss, also notifies any
 * cancel listener set on that dialog.
 */
package app.payment.buylines.listeners;

import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.BuyLines;

public class CancelClickListener implements View.OnClickListener {
    public final BuyLines buyLines;

    public CancelClickListener(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onClick(View v) {
        BuyLines.getDialog(buyLines).cancel();
    }
}
