/*
 * Opens the company list for electricity bills, passing the bill type's id and Arabic display
 * name.
 */
package app.payment.bills;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;

/**
 * Opens the company list for electricity bills (bills id 25).
 */
public class ElectricityBillsClickListener implements View.OnClickListener {

    private final GeneralFacilitesCategory category;

    public ElectricityBillsClickListener(GeneralFacilitesCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, GeneralFacilitiesCompanies.class);
        // The id travels as a String; the later screens compare it as one, as with "232" for gas.
        intent.putExtra("billsID", "25");
        intent.putExtra("billsName", "فواتير الكهربا");
        category.startActivity(intent);
    }
}
