/*
 * Returns from the add-service screen to Home2 on click. The current task is cleared so Home2
 * becomes the new root and back does not reopen the form.
 */
package app.seller.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.AddService;

public class AddServiceHomeClickListener implements View.OnClickListener {
    public final AddService addService;

    public AddServiceHomeClickListener(AddService addService) {
        this.addService = addService;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(addService, Home2.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are set.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        addService.startActivity(home);
    }
}
