/*
 * Lists KeyValue entries as selectable cards and shows each entry's key. Each row gets a click
 * listener that holds this adapter, the holder and the position. The adapter stores the
 * highlighted card and text, and that listener reads and replaces them to move the highlight. It
 * then reports the choice to the host context.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import model.parcel.KeyValue;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class CardSelectAdapter extends RecyclerView.Adapter<CardSelectAdapter.CardSelectHolder> {

    public Context context;
    public ArrayList<KeyValue> items;
    public OnCardSelectListener listener;
    // Currently highlighted card and its text in this list
    public CardView selectedCard;
    public TextView selectedText;

    public CardSelectAdapter(ArrayList<KeyValue> items, Context context) {
        this.items = items;
        this.context = context;
        // The host context must implement OnCardSelectListener, or this cast throws
        // ClassCastException when the adapter is built.
        listener = (OnCardSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardSelectHolder holder, int position) {
        holder.valueText.setText(items.get(position).getKey());
        // A new listener captures this holder and position at each bind, so a click refers to
        // whichever row was last bound into this holder.
        holder.cardView.setOnClickListener(new CardSelectListener(this,holder,position));
    }

    @NonNull
    @Override
    public CardSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_cards, parent, false);
        return new CardSelectHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class CardSelectHolder extends RecyclerView.ViewHolder{
        public TextView valueText;
        public CardView cardView;
        public CardSelectHolder(@NonNull View itemView) {
            super(itemView);

            valueText = itemView.findViewById(R.id.textValue);
            cardView = itemView.findViewById(R.id.cardValue);

        }
    }

    public interface OnCardSelectListener{
        void onItemSelected(int pos, String serviceId, String text);
    }
}
