/*
 * RecyclerView adapter that shows each Ticket as a title, a labelled description and a labelled
 * date. Rows are inflated with the parent's context, while the labels are read through the context
 * given to the constructor. Binding sets no click handling, so rows are display-only.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

import app.model.ticket.Ticket;

public class TicketsAdapter extends RecyclerView.Adapter {

    public ArrayList<Ticket> tickets;
    public Context context;


    public TicketsAdapter(Context context, ArrayList<Ticket> tickets) {
        this.context = context;
        this.tickets = tickets;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        TicketViewHolder viewHolder = (TicketViewHolder) holder;
        Ticket ticket = tickets.get(position);
        viewHolder.title.setText(ticket.getTitle());
        // Label and value are joined with " : ". For example, a label of "Description" and a
        // description of "Late" give "Description : Late". A null description prints as "null"
        // through string concatenation.
        viewHolder.description.setText(context.getResources().getString(R.string.description) + " : " + ticket.getDescription());
        viewHolder.date.setText(context.getResources().getString(R.string.date) + " : " + ticket.getDate());



    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_adapter, parent, false);
        return new TicketViewHolder(view);
    }


    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public TextView date;

        public TicketViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title_ticket);
            description = (TextView) itemView.findViewById(R.id.desc_ticket);
            date = (TextView) itemView.findViewById(R.id.date_ticket);


        }
    }
}
