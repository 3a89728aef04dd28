/*
 * Sends the user from the payment screen back to the enquiry, passing the title, service id, bill
 * type id and bill type name held by the pay screen.
 */
package app.payment.bills;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;

/**
 * Goes back from the payment screen to the enquiry of the same company and bill type.
 */
public class EnquiryToPayClickListener implements View.OnClickListener {

    private final GeneralFacilitiesPay pay;

    public EnquiryToPayClickListener(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pay, GeneralFacilitiesEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("title", GeneralFacilitiesPay.getTitleOf(pay));
        // The service id goes under "serviceID", while BillEnquiryCallback reads it from the
        // enquiry's serviceId field.
        intent.putExtra("serviceID", GeneralFacilitiesPay.getServiceIdOf(pay));
        // The account number and meter reading are not passed, so they must be entered again.
        intent.putExtra("billsID", GeneralFacilitiesPay.getBillsIdOf(pay));
        intent.putExtra("billsName", GeneralFacilitiesPay.getBillsNameOf(pay));
        pay.startActivity(intent);
    }
}
