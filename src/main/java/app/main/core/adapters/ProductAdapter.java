package app.main.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import product.Product;

/**
 * Lists the products that an agent can request, one row each with its picture, name, price and
 * description; the row's request button reports the product's code to the hosting screen.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

    public Context context;
    public ArrayList<Product> items;
    public ProductSelectListener listener;

    public ProductAdapter(Context context, ArrayList<Product> items) {
        this.context = context;
        this.items = items;
        // The context must implement ProductSelectListener, or construction throws
        // ClassCastException.
        listener = (ProductSelectListener) context;
    }

    @Override
    public int getItemCount() {
        // items is held as given, not copied; after changing that list, notify the adapter before
        // the next layout.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        // Final so that the click listener below keeps this row's product; a recycled row gets a
        // fresh listener at its next bind.
        final Product product = items.get(position);
        holder.nameText.setText(product.getName());
        holder.priceText.setText(product.getPrice());
        holder.descriptionText.setText(product.getDescription());
        // Picasso drops an unfinished load into the same view when a new one starts, so a recycled
        // row ends with its own picture. With a null callback, a failed load is silent.
        Picasso.with(context)
                .load(product.getImgUrl())
                .into(holder.imageView, null);
        holder.requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAmountClick(product.getCode());
            }
        });
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params only; RecyclerView attaches the row itself, hence
        // false.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_product, parent, false);
        return new ProductHolder(view);
    }

    /**
     * Implemented by the context passed to the constructor; gets the code of the product whose
     * request button was tapped.
     */
    public interface ProductSelectListener {
        void onAmountClick(String productCode);
    }

    /**
     * Holds the row views looked up once per inflated row.
     */
    public class ProductHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameText, priceText, descriptionText;
        public Button requestButton;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.productImage);
            nameText = itemView.findViewById(R.id.productName);
            priceText = itemView.findViewById(R.id.productPrice);
            descriptionText = itemView.findViewById(R.id.productDescription);
            requestButton = itemView.findViewById(R.id.productRequest);
        }
    }
}
