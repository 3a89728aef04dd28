/*
 * Click handler on the offers screen that opens Home2 as the root of a fresh task. Together, the
 * new-task and clear-task flags drop the offers screen and everything beneath it from the back
 * stack.
 */
package app.payments.offers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.Offers.Offers;

public class OffersHomeListener implements View.OnClickListener {

    public final Offers offers;

    public OffersHomeListener(Offers offers) {
        this.offers = offers;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(offers, Home2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        offers.startActivity(intent);
    }
}
