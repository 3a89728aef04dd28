/*
 * RecyclerView adapter that shows each DynamicItem as a key/value pair, one
 * list_item_details_expenses row per entry. Each holder finds its two TextViews once, when the row
 * is inflated. Each bind then only copies the item's key and value into them.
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

import app.model.items.DynamicItem;

public class ExpensesAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; the RecyclerView sees edits to this list only after it is notified of
     * them.
     */
    public ArrayList<DynamicItem> details;

    public Context context;

    public ExpensesAdapter(Context context, ArrayList<DynamicItem> details) {
        this.details = details;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        ExpensesViewHolder viewHolder = (ExpensesViewHolder) holder;
        viewHolder.value.setText(details.get(position).getValue());
        viewHolder.key.setText(details.get(position).getKey());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false applies the row's XML layout params but
        // leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_details_expenses, parent, false);
        return new ExpensesViewHolder(view);
    }


    public class ExpensesViewHolder extends RecyclerView.ViewHolder {


        public TextView key;
        public TextView value;

        public ExpensesViewHolder(View view) {
            super(view);


            key = (TextView) view.findViewById(R.id.itemKey);
            value = (TextView) view.findViewById(R.id.itemValue);
        }

    }
}
