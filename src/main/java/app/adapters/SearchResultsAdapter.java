/*
 * Binds ReportItem objects into list_item_operation rows and fills five of the layout's views:
 * amount, net, type, notes and time. The op_title and op_phone views that ReturnedReportsAdapter
 * fills are never looked up here, so they show whatever the layout gives them. No listeners are
 * attached.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.R;

import java.util.List;

import app.model.report2.ReportItem;

/**
 * Read-only list of the operations found for a searched number: type, amount, balance after,
 * notes and time.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.SearchHolder> {

    public Context context;
    /**
     * Held as a List, so any List implementation works, and its size sets the row count.
     */
    public List<ReportItem> items;

    public SearchResultsAdapter(Context context, List<ReportItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder holder, int position) {
        ReportItem item = items.get(position);
        // Amount and net are turned into text with String.valueOf. The type is read from a public
        // field and the rest come from getters.
        holder.amountText.setText(String.valueOf(item.getAmount()));
        holder.netText.setText(String.valueOf(item.getNet()));
        holder.typeText.setText(item.type);
        holder.notesText.setText(item.getNotes());
        holder.timeText.setText(item.getTime());
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_operation, parent, false);
        return new SearchHolder(view);
    }

    public class SearchHolder extends RecyclerView.ViewHolder {

        public TextView timeText, amountText, netText, notesText, typeText;

        /**
         * Finds only the five views that onBindViewHolder writes.
         */
        public SearchHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.op_amount);
            netText = itemView.findViewById(R.id.op_net);
            timeText = itemView.findViewById(R.id.op_time);
            typeText = itemView.findViewById(R.id.op_type);
            notesText = itemView.findViewById(R.id.op_notes);
        }
    }
}
