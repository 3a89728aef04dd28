/*
 * Returns from the category screen to Home2 on click. NEW_TASK together with CLEAR_TASK starts
 * Home2 in a cleared task, so the government service screens are no longer on the back stack.
 */
package app.payment.government.events;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;

public class HomeClickListener implements View.OnClickListener {

    public final GovernmentServicesCategory category;
    public HomeClickListener(GovernmentServicesCategory category){
        this.category = category;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(category, Home2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        category.startActivity(intent);

    }
}
