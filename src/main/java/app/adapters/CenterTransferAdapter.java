/*
 * Displays ReportItem entries as read-only rows, one per list element, with six text fields per
 * row. The amount and net values are converted with String.valueOf before display, while agent
 * name, notes, type and time are set as returned. There is no click handling or selection state.
 * The list is stored by reference, so changes to it appear once the adapter is notified.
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

import transfers.model.ReportItem;

public class CenterTransferAdapter extends RecyclerView.Adapter<CenterTransferAdapter.CenterTransferHolder> {

    public Context context;
    public List<ReportItem> items;

    public CenterTransferAdapter(Context context, List<ReportItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CenterTransferHolder holder, int position) {
        holder.agentNameText.setText(items.get(position).getAgentName());
        // A numeric value passed straight to setText(int) is read as a string resource id, so
        // converting it first shows the number itself; for example 250 displays as "250".
        holder.amountText.setText(String.valueOf(items.get(position).getAmount()));
        holder.netText.setText(String.valueOf(items.get(position).getNet()));
        holder.notesText.setText(items.get(position).getNotes());
        holder.typeText.setText(items.get(position).getType());
        holder.timeText.setText(items.get(position).getTime());
    }

    @NonNull
    @Override
    public CenterTransferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_center_transfers, parent, false);
        return new CenterTransferHolder(view);
    }

    public class CenterTransferHolder extends RecyclerView.ViewHolder {

        public TextView timeText, amountText, netText, notesText, typeText, agentNameText;

        public CenterTransferHolder(@NonNull View itemView) {
            super(itemView);

            amountText = itemView.findViewById(R.id.amount);
            netText = itemView.findViewById(R.id.net);
            timeText = itemView.findViewById(R.id.time);
            typeText = itemView.findViewById(R.id.type);
            notesText = itemView.findViewById(R.id.notes);
            agentNameText = itemView.findViewById(R.id.agentName);

        }
    }
}
