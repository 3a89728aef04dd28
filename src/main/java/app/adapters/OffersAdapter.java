/*
 * Shows offers as cards with a title and a remote image loaded by Picasso, and passes a tapped
 * card's position to the adapter's listener. The constructor leaves listener unset, so it has to
 * be assigned before any card is tapped. OffersClickListener reads it at click time.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.OfferItem;
import com.squareup.picasso.Picasso;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OffersHolder> {

    public Context context;
    public ArrayList<OfferItem> items;

    public OnOfferSelectListener listener;

    public OffersAdapter(Context context, ArrayList<OfferItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OffersHolder holder, int position) {
        String image = items.get(position).getImageUrl();
        String title = items.get(position).getTitle();

        // Picasso loads the image off the main thread and sets it into the ImageView. A new
        // request for the same view cancels the earlier one, so a reused holder does not show a
        // stale offer image. The null callback means success or failure is not reported.
        Picasso.with(context)
                .load(image)
                .into(holder.imageView,null);

        holder.titleText.setText(title);

        // Only the position is passed on, so the listener must look the offer up in the same list.
        holder.cardView.setOnClickListener(new OffersClickListener(this, position));

    }

    @NonNull
    @Override
    public OffersHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_offers, parent, false);
        return new OffersHolder(view);
    }

    public interface OnOfferSelectListener{
        void onOfferSelected(int position);
    }

    public class OffersHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleText;
        public CardView cardView;

        public OffersHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.TitleOffer);
            imageView = itemView.findViewById(R.id.ImageOffer);
            cardView = itemView.findViewById(R.id.CardOffer);

        }
    }
}
