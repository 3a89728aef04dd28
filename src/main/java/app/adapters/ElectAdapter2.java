/*
 * RecyclerView adapter that lists UniversityListItem entries by their key and reports taps on a
 * row's card to the hosting context. The context passed to the constructor also serves as the
 * click listener, so it must implement OnElectClickListener. Each bind attaches a new
 * ElectClickListener2 that keeps this adapter and the bound position. That listener later reads
 * elects and listener from this adapter to call onElectSelected.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.R;

import java.util.List;

import app.model.university.UniversityListItem;

public class ElectAdapter2 extends RecyclerView.Adapter {

    public final List<UniversityListItem> elects;
    public final OnElectClickListener listener;
    public final Context context;


    public ElectAdapter2(Context context, List<UniversityListItem> elects) {
        this.elects = elects;
        this.context = context;
        // The cast runs at construction, so a context without OnElectClickListener throws
        // ClassCastException here rather than on the first tap.
        this.listener = (OnElectClickListener) context;
    }

    @Override
    public int getItemCount() {
        return elects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ElectViewHolder viewHolder = (ElectViewHolder) holder;
        viewHolder.providerName.setText(elects.get(position).getKey());

        // A new listener on each bind replaces the one a recycled holder kept from its previous
        // item.
        viewHolder.card.setOnClickListener(new ElectClickListener2(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_elect, parent, false);

        return new ElectViewHolder(view);
    }

    public interface OnElectClickListener {
        void onElectSelected(String id, String name);
    }

    public class ElectViewHolder extends RecyclerView.ViewHolder {
        public TextView providerName;
        public LinearLayout card;

        public ElectViewHolder(View view) {
            super(view);

            providerName = (TextView) view.findViewById(R.id.servieProviderName);
            card = (LinearLayout) view.findViewById(R.id.cardDon);
        }
    }
}
