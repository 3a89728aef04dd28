/*
 * Lists PromotionItem names as cards and reports a tapped card's recharge number and promotion
 * name. The constructor stores only the list and leaves listener null, so listener must be set
 * before any card is tapped. PromotionClickListener reads both the item and the listener back
 * through the adapter at click time.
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

import app.model.PromotionItem;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionHolder> {

    public OnPromotionSelectListener listener;
    public ArrayList<PromotionItem> items;

    public PromotionAdapter(ArrayList<PromotionItem> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionHolder holder, int position) {
        holder.promotionText.setText(items.get(position).getPromotionName());
        // A new listener at each bind ties the click to the position currently shown in this
        // holder.
        holder.promotionCard.setOnClickListener(new PromotionClickListener(this, position));
    }

    @NonNull
    @Override
    public PromotionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context applies the hosting screen's theme, since this
        // adapter keeps no context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_promotion,parent,false);
        return new PromotionHolder(view);
    }

    public interface OnPromotionSelectListener{
        void onPromotionSelected(String rechargeNumber, String promotionName);
    }

    public class PromotionHolder extends RecyclerView.ViewHolder{

        public TextView promotionText;
        public CardView promotionCard;

        public PromotionHolder(@NonNull View itemView) {
            super(itemView);

            promotionText = itemView.findViewById(R.id.textPromotion);
            promotionCard = itemView.findViewById(R.id.cardPromotion);

        }
    }
}
