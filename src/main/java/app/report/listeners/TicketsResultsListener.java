/*
 * Opens TicketsResults with the stored end and start dates, under "dateto" and "datefrom". Unlike
 * ReturnedReportsOpenListener, it does not check the network first.
 */
package app.report.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.mazaya.Activities.SystemService.Reports.Tickets;
import com.drarevel.mazaya.Activities.SystemService.SellerService.TicketsResults;

public class TicketsResultsListener implements View.OnClickListener {

    public final Tickets tickets;

    public TicketsResultsListener(Tickets tickets) {
        this.tickets = tickets;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(tickets, TicketsResults.class);
        // The values are the strings stored by the date listeners, or whatever they held if no
        // date was picked.
        intent.putExtra("dateto", Tickets.getToDateValue(tickets));
        intent.putExtra("datefrom", Tickets.getFromDateValue(tickets));
        tickets.startActivity(intent);
    }
}
