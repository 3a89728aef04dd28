/*
 * Reacts to a pick in a list dialog whose entries come from the ChargeCards screen's name and code
 * arrays, which share one index. When the picked name contains one of a fixed set of substrings,
 * it creates a BluetoothPrinter for the matching code, sets the TIII model, the "GBK" status and
 * the screen's handler, and starts printing. Names that match none of the substrings are ignored.
 */
package app.payment.chargecard;

import android.content.DialogInterface;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import printer.BluetoothPrinter;
import printer.PrinterModel;

public class CardSelectDialogListener implements DialogInterface.OnClickListener {
    public final ChargeCards chargeCards;

    public CardSelectDialogListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The checks use contains, so a name such as "MyPOS-1" matches; which is the dialog's
            // position and indexes both arrays.
            if (ChargeCards.getCardNames(chargeCards)[which].contains("POS") || ChargeCards.getCardNames(chargeCards)[which].contains("Razy")
                    || ChargeCards.getCardNames(chargeCards)[which].contains("T12") || ChargeCards.getCardNames(chargeCards)[which].contains("RM")
                    || ChargeCards.getCardNames(chargeCards)[which].contains("TIII") || ChargeCards.getCardNames(chargeCards)[which].contains("AB")
                    || ChargeCards.getCardNames(chargeCards)[which].contains("EC")) {
                ChargeCards.setPrinter(chargeCards, new BluetoothPrinter(ChargeCards.getCardCodes(chargeCards)[which]));
                ChargeCards.getPrinter(chargeCards).setModel(PrinterModel.TIII);
                ChargeCards.getPrinter(chargeCards).setStatus("GBK");
                // The screen's handler is given to the printer before startPrinting, so the
                // printer already holds it when printing begins.
                ChargeCards.getPrinter(chargeCards).handler = chargeCards.handler;
                ChargeCards.getPrinter(chargeCards).startPrinting();

            }
        } catch (Exception e) {
            ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
            ChargeCards.getPresenter(chargeCards).showErrorDialog(chargeCards);
        }


    }
}
