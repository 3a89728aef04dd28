/*
 * Receives the ticket list for the TicketsResults screen and fills its RecyclerView. Both outcomes
 * dismiss the screen's dialogHelper progress dialog first. A transport failure shows a toast
 * chosen by exception type, and an empty list shows a no-tickets toast. A non-empty list is stored
 * on the screen and bound through a new TicketsAdapter with a vertical linear layout.
 */
package app.seller.ui.handlers;

import com.android.volley.ServerError;
import common.util.AppUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TicketsAdapter;
import app.model.ticket.Ticket;

import com.drarevel.mazaya.Activities.SystemService.SellerService.TicketsResults;
import com.drarevel.mazaya.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketsResultsCallback implements Callback<ArrayList<Ticket>> {
    public final TicketsResults ticketsResults;

    public TicketsResultsCallback(TicketsResults ticketsResults) {
        this.ticketsResults = ticketsResults;
    }

    @Override
    public void onFailure(Call<ArrayList<Ticket>> call, Throwable t) {

        ticketsResults.dialogHelper.progressDialogBox.dismiss();

        if (t instanceof SocketTimeoutException) {
            AppUtils.showToast(ticketsResults,R.string.notConnect, ticketsResults,1);
        } else if (t instanceof ServerError) {
            AppUtils.showToast(ticketsResults,R.string.err_try, ticketsResults,1);
        } else {
            AppUtils.showToast(ticketsResults,R.string.try_again, ticketsResults,1);
        }
    }

    @Override
    public void onResponse(Call<ArrayList<Ticket>> call, Response<ArrayList<Ticket>> response) {

        ticketsResults.dialogHelper.progressDialogBox.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            // An empty list leaves the RecyclerView as it was; this callback sets no adapter in
            // that case.
            if (response.body().size() == 0) {
                AppUtils.showToast(ticketsResults,R.string.no_ticket, ticketsResults,1);
            } else {

                // The list is stored on the screen, and the same list object is handed to the
                // adapter, so both refer to one list.
                ticketsResults.tickets = response.body();
                ticketsResults.adapter = new TicketsAdapter(ticketsResults, ticketsResults.tickets);
                // The layout manager, animator and adapter are set on every non-empty load. The
                // vertical, non-reversed LinearLayoutManager shows tickets top to bottom in list
                // order.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ticketsResults, LinearLayoutManager.VERTICAL, false);
                ticketsResults.recyclerView.setLayoutManager(mLayoutManager);
                ticketsResults.recyclerView.setItemAnimator(new DefaultItemAnimator());
                ticketsResults.recyclerView.setAdapter(ticketsResults.adapter);
            }
        } else {
            // This is reached for a non-2xx status or a null body; an empty list is not treated as
            // an error.
            AppUtils.showToast(ticketsResults,R.string.pleaseTryagain, ticketsResults,1);
        }
    }
}
