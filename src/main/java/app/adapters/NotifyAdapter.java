/*
 * Lists notification titles, capped at five rows, and reports a tapped row's title and description
 * to the host context. Each row's NotifyClickListener reads its item back from this adapter's list
 * by position when clicked.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NotificationItem;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifyHolder> {

    public ArrayList<NotificationItem> items;
    public OnNotifySelectListener listener;

    public NotifyAdapter(ArrayList<NotificationItem> items, Context context) {
        this.items = items;
        // The context must implement OnNotifySelectListener, or this cast throws
        // ClassCastException when the adapter is constructed.
        listener = (OnNotifySelectListener) context;
    }

    @Override
    public int getItemCount() {
        // Show at most five notifications
        if(items.size()>5){
            return 5;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyHolder holder, int position) {
        holder.nameText.setText(items.get(position).getTitle());
        holder.itemLayout.setOnClickListener(new NotifyClickListener(this, position));
        // The check compares against the full list size, not the capped count: with 3 items row 2
        // hides its line, and with 8 items no shown row reaches index 7.
        if(position == items.size()-1){
            holder.lineView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public NotifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notfy, parent,false);
        return new NotifyHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only at the same position.
        return position;
    }

    public interface OnNotifySelectListener {
        void onNotifySelected(String title, String notification);
    }

    public class NotifyHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public LinearLayout itemLayout;
        public View lineView;

        public NotifyHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.notfyName);
            itemLayout = itemView.findViewById(R.id.itemNotfy);
            lineView = itemView.findViewById(R.id.notfyline);

        }
    }
}
