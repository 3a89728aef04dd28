/*
 * Sends the user from the add-ticket screen back to Home2 on click. NEW_TASK with CLEAR_TASK drops
 * every activity in the current task, so back cannot return to the unsent ticket form.
 */
package app.seller.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.AddTicket;

public class AddTicketHomeClickListener implements View.OnClickListener {
    public final AddTicket addTicket;

    public AddTicketHomeClickListener(AddTicket addTicket) {
        this.addTicket = addTicket;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(addTicket, Home2.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        addTicket.startActivity(home);
    }
}
