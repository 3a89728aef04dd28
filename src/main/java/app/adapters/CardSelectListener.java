package app.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.drarevel.mazaya.R;

/**
 * Click handler for one card row that moves the highlight to it and reports the choice.
 */
public class CardSelectListener implements View.OnClickListener {

    public final CardSelectAdapter adapter;
    public final CardSelectAdapter.CardSelectHolder holder;
    /**
     * Fixed at bind time; the row must still be at this index in adapter.items when clicked.
     */
    public final int position;

    public CardSelectListener(CardSelectAdapter adapter, CardSelectAdapter.CardSelectHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Selection lives in the adapter, so each list keeps its own.
        CardView previousCard = adapter.selectedCard;
        // First click in this list: nothing to restore, so only the new card is highlighted.
        if (previousCard==null){
            adapter.selectedCard = holder.cardView;
            adapter.selectedText = holder.valueText;
            adapter.selectedCard.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.white));
            adapter.selectedText.setTextColor(adapter.context.getResources().getColor(R.color.white2));
            // Passes the item's key as serviceId and its value as text.
            adapter.listener.onItemSelected(position, adapter.items.get(position).getKey(), adapter.items.get(position).getValue());
        } else {
            // Restore the colours of the previously highlighted card before highlighting this one
            previousCard.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.w_grey));
            // Must run before selectedText is replaced, or the new text would be reset instead of
            // the old one.
            adapter.selectedText.setTextColor(adapter.context.getResources().getColor(R.color.black));
            adapter.selectedCard = holder.cardView;
            adapter.selectedText = holder.valueText;
            adapter.selectedCard.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.white));
            adapter.selectedText.setTextColor(adapter.context.getResources().getColor(R.color.white2));
            adapter.listener.onItemSelected(position, adapter.items.get(position).getKey(), adapter.items.get(position).getValue());
        }
    }
}
