/*
 * Sends the user from the enquiry back to the company list for the same bill type.
 */
package app.payment.bills;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;

/**
 * Goes back from the enquiry to the company list of the same bill type.
 */
public class EnquiryToCompaniesClickListener implements View.OnClickListener {

    private final GeneralFacilitiesEnquiry enquiry;

    public EnquiryToCompaniesClickListener(GeneralFacilitiesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(enquiry, GeneralFacilitiesCompanies.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The bill type's id and name must be passed again, because the company list loads its
        // companies for this id.
        intent.putExtra("billsID", enquiry.billsId);
        intent.putExtra("billsName", enquiry.billsName);
        enquiry.startActivity(intent);
    }
}
