/*
 * Click handler that returns from the offer details screen to the offers list by starting the list
 * activity from the details activity, with the clear-top and clear-task flags set.
 */
package app.payments.offers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.Offers.OfferDetails;
import com.drarevel.mazaya.Activities.PaymentServices.Offers.Offers;

public class OfferDetailsOffersListener implements View.OnClickListener {
    /**
     * Details activity serves both as the intent's context and as the caller of startActivity.
     */
    public final OfferDetails offerDetails;

    public OfferDetailsOffersListener(OfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(offerDetails, Offers.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        offerDetails.startActivity(intent);
    }
}
