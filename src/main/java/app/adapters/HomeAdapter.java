/*
 * Builds the home menu list from HomeItem entries, each showing a title and an icon, and hides the
 * divider below the last row. A HomeClickListener attached to each row passes that row's title to
 * this adapter's listener field when tapped. The constructor keeps only the list and leaves
 * listener null, so listener must be set before any row is tapped.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.HomeItem;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHolder> {

    public ArrayList<HomeItem> items;
    public  HomeAdapter.OnHomeSelectListener listener;

    public HomeAdapter(Context context, ArrayList<HomeItem> items, int i) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdapter.HomeHolder holder, int position) {
        holder.titleText.setText(items.get(position).getTitle());
        // imageRes is read as a field and must hold a drawable resource id; setImageResource
        // decodes it on the calling thread.
        holder.icon.setImageResource(items.get(position).imageRes);
        holder.cardLayout.setOnClickListener(new HomeClickListener(this, position));
        // Only the final row, at position size-1, hides its divider; with 4 items that is position
        // 3.
        if(position == items.size()-1){
            holder.lineView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public HomeAdapter.HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home, parent, false);
        return new HomeHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is reused only for the same
        // position.
        return position;
    }

    public interface OnHomeSelectListener {
        void onHomeSelected(String title);
    }

    public class HomeHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView icon;
        public LinearLayout cardLayout;
        public View lineView;

        public HomeHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.ivPic);
            titleText = itemView.findViewById(R.id.tvTitle);
            cardLayout = itemView.findViewById(R.id.cardRecycle);
            lineView = itemView.findViewById(R.id.line);

        }
    }
}
