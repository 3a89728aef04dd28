/*
 * Shows KeyValue pairs as read-only detail rows, with the key in one text view and the value in
 * another. Row views are inflated from one layout and looked up once in the holder. Binding only
 * copies the two strings, so no state carries over between binds.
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

import java.util.ArrayList;

import model.parcel.KeyValue;

public class ExpenseDetailAdapter extends RecyclerView.Adapter<ExpenseDetailAdapter.ExpenseDetailHolder> {

    public ArrayList<KeyValue> items;
    public Context context;

    public ExpenseDetailAdapter(Context context, ArrayList<KeyValue> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseDetailHolder holder, int position) {
        holder.itemValueText.setText(items.get(position).getValue());
        holder.itemKeyText.setText(items.get(position).getKey());
    }

    @NonNull
    @Override
    public ExpenseDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's own width and height rules
        // apply while RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_details_expenses, parent, false);
        return new ExpenseDetailHolder(view);
    }

    public class ExpenseDetailHolder extends RecyclerView.ViewHolder {

        public TextView itemValueText, itemKeyText;

        public ExpenseDetailHolder(@NonNull View itemView) {
            super(itemView);

            itemKeyText = itemView.findViewById(R.id.itemKey);
            itemValueText = itemView.findViewById(R.id.itemValue);

        }
    }
}
