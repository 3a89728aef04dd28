/*
 * Starts the company list for one bill category: the tap builds an Intent to
 * GeneralFacilitiesCompanies carrying the category id "234" and its display name as the extras
 * "billsID" and "billsName".
 */
package app.payment.bills;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;

/**
 * Opens the company list for water bills (bills id 234).
 */
public class WaterBillsClickListener implements View.OnClickListener {

    private final GeneralFacilitesCategory category;

    public WaterBillsClickListener(GeneralFacilitesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // The category activity serves as the Context that launches the next screen.
        Intent intent = new Intent(category, GeneralFacilitiesCompanies.class);
        intent.putExtra("billsID", "234");
        intent.putExtra("billsName", "فواتير المياه");
        category.startActivity(intent);
    }
}
