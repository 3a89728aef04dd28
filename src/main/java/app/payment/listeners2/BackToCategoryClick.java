/*
 * Click handler on the enquiry screen that returns the user to the category screen by starting
 * CategoryOnlinePayment from the enquiry activity it holds.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;

public class BackToCategoryClick implements View.OnClickListener {

    public final EnquiryOnlinePayment enquiry;

    public BackToCategoryClick(EnquiryOnlinePayment enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {

        // The stored enquiry activity is the Context for the intent, so it must still be alive
        // when the click arrives.
        Intent toPage  = new Intent(enquiry,CategoryOnlinePayment.class);
        toPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(toPage);
    }
}
