/*
 * Closes the given dialog and then opens the Result screen from ChargeCards. It passes the string
 * "2" under "keyR" and the screen's result type under "typeR".
 */
package app.payment.chargecard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.ChargeCard.ChargeCards;
import com.drarevel.mazaya.Activities.Result;

public class OpenResultClickListener implements View.OnClickListener {
    public final ChargeCards chargeCards;
    public final Dialog dialog;

    public OpenResultClickListener(ChargeCards chargeCards, Dialog dialog) {
        this.chargeCards = chargeCards;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(chargeCards, Result.class);
        // keyR is put as a String, not an int, so the reading side must fetch it with
        // getStringExtra.
        intent.putExtra("keyR", "2");
        intent.putExtra("typeR", ChargeCards.getResultType(chargeCards));

        chargeCards.startActivity(intent);
    }
}
