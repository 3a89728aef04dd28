/*
 * Opens the first UpDown step screen from the internet bill categories screen when the view is
 * clicked.
 */
package app.obsadex.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.InternetBillsCategories;
import com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex.UpDown.UpDownStep1;

public class UpDownOpenClickListener implements View.OnClickListener {
    public final InternetBillsCategories categories;

    public UpDownOpenClickListener(InternetBillsCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onClick(View view) {
        // No extras or flags are set, unlike the inquiry listeners, so the new screen simply sits
        // on top of the categories screen and Back returns there.
        Intent intent = new Intent(categories, UpDownStep1.class);
        categories.startActivity(intent);
    }
}
