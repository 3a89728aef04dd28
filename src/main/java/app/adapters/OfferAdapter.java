package app.adapters;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the offer texts of a WE bill, one line each. The rows are plain TextViews built in code,
 * the way CardTypeAdapter builds its spinner rows.
 */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferHolder> {
    /**
     * Kept by reference, not copied. After changing the list, call the matching notify method so
     * the rows follow it.
     */
    public ArrayList<String> offers;

    public OfferAdapter(ArrayList<String> offers) {
        this.offers = offers;
    }

    @Override
    public OfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // RecyclerView's own LayoutParams: full width, with the height fitting the text.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // setPadding takes raw pixels, so the spacing looks smaller on denser screens. The text
        // size of 16 is in sp.
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#000000"));
        return new OfferHolder(textView);
    }

    @Override
    public void onBindViewHolder(OfferHolder holder, int position) {
        holder.offerText.setText(offers.get(position));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Holds the row's TextView.
     */
    public static class OfferHolder extends RecyclerView.ViewHolder {
        public TextView offerText;

        public OfferHolder(TextView itemView) {
            super(itemView);
            offerText = itemView;
        }
    }
}
