/*
 * Shows DynamicItem entries as plain key and value rows with no interaction. Both fields are
 * final, so the adapter always reads the list object it was given at construction. That list's
 * contents can still change, and the adapter must then be notified to redraw.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.items.DynamicItem;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicHolder> {

    public final ArrayList<DynamicItem> items;
    public final Context context;

    public DynamicAdapter(Context context, ArrayList<DynamicItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicHolder holder, int position) {
        holder.keyText.setText(items.get(position).getKey());
        holder.valueText.setText(items.get(position).getValue());
    }

    @NonNull
    @Override
    public DynamicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_dynamic, parent, false);
        return new DynamicHolder(view);
    }


    /**
     * Declared static, so it holds no hidden reference to an adapter instance and can be created
     * without one.
     */
    public static class DynamicHolder extends RecyclerView.ViewHolder {

        public TextView keyText, valueText;

        public DynamicHolder(@NonNull View itemView) {
            super(itemView);

            keyText = itemView.findViewById(R.id.key);
            valueText = itemView.findViewById(R.id.value);

        }
    }
}
