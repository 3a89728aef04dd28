package app.payment.buylines.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.mazaya.R;

/**
 * Checks the form on the buy-lines screen and, when it is complete, copies the entered values onto
 * the activity before opening the purchase confirmation.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final BuyLines buyLines;

    public SubmitClickListener(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(buyLines)) {
            // All three fields must be non-empty; whitespace-only text passes this check.
            if (buyLines.getClientNameInput().getText().toString().isEmpty() ||
                    buyLines.getNationalIdInput().getText().toString().isEmpty() ||
                    buyLines.getSerialInput().getText().toString().isEmpty()
            ) {
                AppUtils.showToast(buyLines, R.string.fill_all_f, buyLines, 0);
            } else {
                // The spinner's selected item id is used as an index into the line items, so it
                // must match the position in that list.
                String lineId = "" + buyLines.getLineSpinner().getSelectedItemId();
                buyLines.setLineId(buyLines.getLineItems().get(Integer.parseInt(lineId)).getId());
                buyLines.setLineNumber(buyLines.getSerialInput().getText().toString());
                buyLines.setLineAmount(buyLines.getClientNameInput().getText().toString());
                buyLines.setLineType(buyLines.getNationalIdInput().getText().toString());
                buyLines.showPurchaseDialog();
            }
        } else {
            AppUtils.showToast(buyLines, R.string.notConnect_internet, buyLines, 1);
        }
    }
}
