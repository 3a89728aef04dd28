/*
 * Opens the company list for gas bills, passing the bill type's id and Arabic display name.
 */
package app.payment.bills;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;

/**
 * Opens the company list for gas bills (bills id 232).
 */
public class GasBillsClickListener implements View.OnClickListener {

    private final GeneralFacilitesCategory category;

    public GasBillsClickListener(GeneralFacilitesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, GeneralFacilitiesCompanies.class);
        // "232" is the id for which EnquirySubmitClickListener also requires a meter reading.
        intent.putExtra("billsID", "232");
        intent.putExtra("billsName", "فواتير الغاز");
        category.startActivity(intent);
    }
}
