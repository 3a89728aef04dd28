/*
 * Lists GeneralService entries by service name and reports a tapped row's service id and name to
 * the host. Each bind attaches an ElectClickListener that holds this adapter and the row position.
 * On click, that listener reads the item back from the adapter's list and calls the listener
 * stored here, which is the context cast at construction.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.generalservices.GeneralService;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class ElectAdapter extends RecyclerView.Adapter<ElectAdapter.ElectHolder> {

    public ArrayList<GeneralService> items;
    public Context context;
    public OnElectSelectListener listener;

    public ElectAdapter(Context context, ArrayList<GeneralService> items) {
        this.items = items;
        this.context = context;
        // The context has to implement OnElectSelectListener; otherwise the cast throws
        // ClassCastException when the adapter is created.
        listener = (OnElectSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ElectHolder holder, int position) {
        holder.providerNameText.setText(items.get(position).getServiceName());

        // The whole row layout is the tap target, not only the name text.
        holder.cardLayout.setOnClickListener(new ElectClickListener(this, position));

    }

    @NonNull
    @Override
    public ElectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_elect, parent, false);
        return new ElectHolder(view);
    }

    public interface OnElectSelectListener{
        void onElectSelected(String serviceId, String provideName);
    }

    public class ElectHolder extends RecyclerView.ViewHolder {

        public TextView providerNameText;
        public LinearLayout cardLayout;

        public ElectHolder(@NonNull View itemView) {
            super(itemView);

            providerNameText = itemView.findViewById(R.id.servieProviderName);
            cardLayout = itemView.findViewById(R.id.cardDon);

        }
    }
}
