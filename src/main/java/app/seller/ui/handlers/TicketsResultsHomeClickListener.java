/*
 * Leaves the tickets results screen for Home2 on click. NEW_TASK with CLEAR_TASK discards the
 * existing task, results screen included, so back does not return to it.
 */
package app.seller.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.SellerService.TicketsResults;

public class TicketsResultsHomeClickListener implements View.OnClickListener {
    public final TicketsResults ticketsResults;

    public TicketsResultsHomeClickListener(TicketsResults ticketsResults) {
        this.ticketsResults = ticketsResults;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(ticketsResults, Home2.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        ticketsResults.startActivity(home);
    }
}
