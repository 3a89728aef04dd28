/*
 * Binds each Receipt to a list_item_receipt row: the three text views take the name, order number
 * and value, and Picasso fills the photo view from the server's DepositsPhoto folder. Rows are
 * recycled, so each bind overwrites all four views, and it clears the photo when a receipt has
 * none.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.model.receipt.Receipt;

/**
 * Lists the agent's uploaded deposit receipts: depositor name, order number, value and the photo,
 * loaded from the server's DepositsPhoto folder.
 */
public class ReceiptsAdapter extends RecyclerView.Adapter<ReceiptsAdapter.ReceiptHolder> {

    /**
     * Used both to inflate the rows and as the Picasso context.
     */
    public Context context;
    /**
     * Read by position on every bind, and getItemCount follows its current size, so a change shows
     * on screen only after a notify call on the adapter.
     */
    public ArrayList<Receipt> receipts;

    public ReceiptsAdapter(Context context, ArrayList<Receipt> receipts) {
        this.context = context;
        this.receipts = receipts;
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiptHolder holder, int position) {
        Receipt receipt = receipts.get(position);
        holder.nameText.setText(receipt.getName());
        holder.orderNoText.setText(receipt.getOrderNo());
        holder.valueText.setText(receipt.getValue());
        // With a photo name, the URL is the base from the mazaya.server system property (or the
        // built-in default when it is unset), then "/DepositsPhoto/", then the file name.
        if (receipt.getPhoto() != null) {
            Picasso.with(context)
                    .load(System.getProperty("mazaya.server", "https://app-host.example/") + "/DepositsPhoto/" + receipt.getPhoto())
                    .into(holder.photoView);
        } else {
            // A recycled holder may still have a load running or show an earlier row's picture, so
            // the request is cancelled and the image cleared.
            Picasso.with(context).cancelRequest(holder.photoView);
            holder.photoView.setImageDrawable(null);
        }
    }

    @NonNull
    @Override
    public ReceiptHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_receipt, parent, false);
        return new ReceiptHolder(view);
    }

    public class ReceiptHolder extends RecyclerView.ViewHolder {

        public TextView nameText, orderNoText, valueText;
        public ImageView photoView;

        public ReceiptHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.receipt_name);
            orderNoText = itemView.findViewById(R.id.receipt_order);
            valueText = itemView.findViewById(R.id.receipt_value);
            photoView = itemView.findViewById(R.id.receipt_photo);
        }
    }
}
