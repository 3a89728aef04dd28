/*
 * Receives printer status messages on the ChargeCards screen and reacts to each what code. It
 * shows a toast for 100, prints every stored card for 101, shows an error dialog and closes the
 * screen for 102, and offers a print-again dialog for 103. Printing walks the card details list
 * that PrintResultCallback builds, copying each record into the screen's fields before calling
 * printCardReceipt. Ten seconds later it disconnects the printer and clears the inputs. Any other
 * code is ignored.
 */
package app.payment.chargecard;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.R;

/**
 * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
 * creates it.
 */
public class PrintStatusHandler extends Handler {
    public final ChargeCards chargeCards;

    public PrintStatusHandler(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(chargeCards, "جاري الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                break;
            case 101:
                // The try wraps the whole loop, so an exception on any card stops the remaining
                // cards and shows the paired-devices error instead.
                try {
                    Toast.makeText(chargeCards,"تم الاتصال بالطابعة ", Toast.LENGTH_LONG).show();
                    // Every stored card is loaded into the fields and printed in turn through
                    // printCardReceipt, so each one overwrites the previous card's values.
                    for (int i = 0; i < ChargeCards.getCardDetailsList(chargeCards).size(); i++) {
                        ChargeCards.setCardNumber(chargeCards, ChargeCards.getCardDetailsList(chargeCards).get(i).getChargeCode());
                        ChargeCards.setCardSerial(chargeCards, ChargeCards.getCardDetailsList(chargeCards).get(i).getCardSerial());
                        // Only the code, serial, total and operation number are copied; the
                        // record's service cost, operation id and count are not.
                        ChargeCards.setTotalAmount(chargeCards, ChargeCards.getCardDetailsList(chargeCards).get(i).getTotalAmount());
                        ChargeCards.setOperationNumber(chargeCards, (ChargeCards.getCardDetailsList(chargeCards).get(i).getOperationNumber()));
                        chargeCards.printCardReceipt();
                    }
                    // The printer gets ten seconds to finish before the disconnect. The wait
                    // is posted, so the screen is not blocked meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers the case where no printer was ever set on the
                            // screen.
                            if (ChargeCards.getPrinter(chargeCards) != null) {
                                ChargeCards.getPrinter(chargeCards).disconnect();
                            }
                            // Walks the screen's whole decor view so every input field is cleared
                            // after printing.
                            chargeCards.clearEditTexts((ViewGroup) chargeCards.getWindow().getDecorView());
                        }
                    }, 10000);
                } catch (Exception e) {
                    chargeCards.showMessage(chargeCards.getResources().getString(R.string.errorFindPairedDevices));
                    ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
                }
                break;
            case 102:
                Toast.makeText(chargeCards, "فشل الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                ChargeCards.getPresenter(chargeCards).showErrorDialog(chargeCards);
                chargeCards.finish();
                ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
                break;

            case 103:
                Toast.makeText(chargeCards, "انقطع الاتصال بالطابعة", Toast.LENGTH_LONG).show();
                ChargeCards.getPresenter(chargeCards).progressDialogBox.dismiss();
                // After a disconnect, the progress dialog is closed and the user is offered
                // another print through showPrintAnotherDialog.
                chargeCards.showPrintAnotherDialog();
                break;
        }
    }
}
