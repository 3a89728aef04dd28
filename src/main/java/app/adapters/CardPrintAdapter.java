/*
 * Shows one row per CardDetails entry in a RecyclerView, filling five text fields from the item's
 * getters and wiring a share button on each row. Holders look up their views once by id when
 * created, and each bind writes fresh data into them. The context passed in also serves as the
 * share listener, so it must implement OnShareListener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cards.response.CardDetails;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class CardPrintAdapter extends RecyclerView.Adapter<CardPrintAdapter.CardPrintHolder> {

    public Context context;
    public ArrayList<CardDetails> items;

    public OnShareListener listener;

    public CardPrintAdapter(Context context, ArrayList<CardDetails> items) {
        this.context = context;
        this.items = items;
        // The cast throws ClassCastException during construction if the context does not implement
        // OnShareListener, so a wrong host fails here rather than on the first tap.
        listener = (OnShareListener)context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardPrintHolder holder, int position) {
        holder.serviceCostText.setText(items.get(position).getServiceCost());
        holder.totalCostText.setText(items.get(position).getTotalAmount());
        holder.chargeCardText.setText(items.get(position).getChargeCode());
        holder.serialNumText.setText(items.get(position).getCardSerial());
        holder.operationIdText.setText(items.get(position).getOperationId());
        // The callback receives no position or card details, so every row's button makes the
        // identical call.
        holder.shareButton.setOnClickListener(v->{
            listener.onShare();
        });

    }

    @NonNull
    @Override
    public CardPrintHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row layout's parameters are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_card_print, parent, false);
        return new CardPrintHolder(view);
    }

    public interface OnShareListener{
        void onShare();
    }

    public class CardPrintHolder extends RecyclerView.ViewHolder {


        public TextView chargeCardText, operationIdText, serviceCostText, totalCostText, serialNumText;
        public Button shareButton;

        public CardPrintHolder(@NonNull View itemView) {
            super(itemView);
            chargeCardText = itemView.findViewById(R.id.dialogChargeCard);
            operationIdText = itemView.findViewById(R.id.dialogOperationID);
            serviceCostText = itemView.findViewById(R.id.dialogServiceCost);
            totalCostText = itemView.findViewById(R.id.dialogTotalCost);
            serialNumText = itemView.findViewById(R.id.dialogSerialNum);
            shareButton = itemView.findViewById(R.id.shareCard);
        }
    }
}
