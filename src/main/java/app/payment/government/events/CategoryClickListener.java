/*
 * Opens the government service category screen from the enquiry screen when the attached view is
 * clicked, with CLEAR_TOP and CLEAR_TASK set and no extras passed.
 */
package app.payment.government.events;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;

public class CategoryClickListener implements View.OnClickListener {

    public final GovernmentServicesEnquiry enquiry;
    public CategoryClickListener(GovernmentServicesEnquiry enquiry){
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(enquiry, GovernmentServicesCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);

    }
}
