/*
 * Returns the user from the internet bill categories screen to the Home2 screen when the view is
 * clicked, starting it in a fresh task.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;

public class CategoriesHomeClickListener implements View.OnClickListener {
    public final InternetBillsCategories categories;

    public CategoriesHomeClickListener(InternetBillsCategories categories) {
        this.categories= categories;
    }

    @Override
    public void onClick(View view) {
        Intent in = new Intent(categories, Home2.class);
        // With NEW_TASK set, CLEAR_TASK empties the existing task before Home2 starts, so Back
        // from Home2 does not return to the categories screen.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        categories.startActivity(in);
    }
}
