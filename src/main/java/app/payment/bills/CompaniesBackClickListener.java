/*
 * Sends the user from the company list back to the bill-type cards.
 */
package app.payment.bills;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.mazaya.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;

/**
 * Goes back from the company list to the bill-type cards and clears the back stack.
 */
public class CompaniesBackClickListener implements View.OnClickListener {

    private final GeneralFacilitiesCompanies companies;

    public CompaniesBackClickListener(GeneralFacilitiesCompanies companies) {
        this.companies = companies;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(companies, GeneralFacilitesCategory.class);
        // Without NEW_TASK, CLEAR_TASK has no effect, so the clearing here comes only from
        // CLEAR_TOP, which removes activities above an existing category screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        companies.startActivity(intent);
    }
}
