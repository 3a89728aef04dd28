/*
 * Returns from the Tickets screen to Home2 when the bound view is clicked.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.Tickets;

public class TicketsHomeListener implements View.OnClickListener {

    public final Tickets tickets;

    public TicketsHomeListener(Tickets tickets) {
        this.tickets = tickets;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(tickets, Home2.class);
        // CLEAR_TASK with NEW_TASK clears the current task, making Home2 its root so Back cannot
        // return to Tickets.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        tickets.startActivity(intent);
    }
}
