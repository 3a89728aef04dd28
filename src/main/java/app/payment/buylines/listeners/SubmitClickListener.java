/*
 * Checks the line request form. Offline, it shows a toast. If the name, national number or
 * serial/IMEI field is empty, it shows a fill-all toast. Otherwise it stores the selected line and
 * the three inputs on BuyLines and opens the charge dialog.
 */
package app.payment.buylines.listeners;

import android.view.View;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.mazaya.R;

public class SubmitClickListener implements View.OnClickListener {
    public final BuyLines buyLines;

    public SubmitClickListener(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(buyLines)) {
            if (BuyLines.getPersonNameInput(buyLines).getText().toString().isEmpty() ||
                    BuyLines.getNationalNumInput(buyLines).getText().toString().isEmpty() ||
                    BuyLines.getSerialImeiInput(buyLines).getText().toString().isEmpty()
            ) {
                AppUtils.showToast(buyLines, R.string.fill_all_f, buyLines, 0);
            } else {
                // The spinner's selected item id is turned into text and parsed back as an int
                // index into arrayItem. An id of 2 selects the third item, whose getId becomes
                // priceLineID. This relies on the id matching the arrayItem position.
                String lineId = "" + BuyLines.getSpinnerCards(buyLines).getSelectedItemId();
                BuyLines.setPriceLineID(buyLines, BuyLines.getArrayItem(buyLines).get(Integer.parseInt(lineId)).getId());
                BuyLines.setNumberLine(buyLines, BuyLines.getSerialImeiInput(buyLines).getText().toString());
                BuyLines.setPriceLine(buyLines, BuyLines.getPersonNameInput(buyLines).getText().toString());
                BuyLines.setServiceType(buyLines, BuyLines.getNationalNumInput(buyLines).getText().toString());
                BuyLines.showChargeDialog(buyLines);
            }
        } else {
            AppUtils.showToast(buyLines, R.string.notConnect_internet, buyLines, 1);
        }
    }
}
