package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.R;

import java.util.List;

import app.model.serviceprovider.ServiceProviderItem;

/**
 * Lists the donation service providers by name; a tap on a row hands that provider's id and name
 * to the listener.
 */
public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder> {

    public final List<ServiceProviderItem> items;
    public final OnServiceClickListener listener;

    public ServicesAdapter(List<ServiceProviderItem> items, OnServiceClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the provider name view of this row is filled.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_elect, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        final ServiceProviderItem item = items.get(position);
        holder.providerName.setText(item.getName());
        // Set on every bind, so a recycled row reports the provider it now shows. The item is
        // captured at bind time, not looked up by position at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is passed as text; for example, provider 7 arrives as "7".
                listener.onServiceClick(String.valueOf(item.getServiceProviderId()), item.getName());
            }
        });
    }

    /**
     * Implemented by the screen that shows the list; it gets the provider id as text and its name.
     */
    public interface OnServiceClickListener {
        /**
         * serviceCode holds the provider id as text.
         */
        void onServiceClick(String serviceCode, String serviceName);
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final TextView providerName;

        public ServiceViewHolder(View view) {
            super(view);
            providerName = (TextView) view.findViewById(R.id.servieProviderName);
        }
    }
}
