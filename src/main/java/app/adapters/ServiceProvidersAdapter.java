/*
 * RecyclerView adapter that lists DataEntry items by name, with an optional note line, and reports
 * taps on each row's next icon. The context passed in must implement OnSubscriptionClickListener,
 * since it is cast and kept as the listener. Each bind attaches a SubscriptionClickListener that
 * keeps this adapter and the position. At click time, that listener reads the entry's id from
 * subscriptions and passes it to onSubscriptionSelected.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.util.AppUtils;

import com.drarevel.mazaya.R;

import app.model.data.DataEntry;

import java.util.ArrayList;

public class ServiceProvidersAdapter extends RecyclerView.Adapter {

    public ArrayList<DataEntry> subscriptions;
    public OnSubscriptionClickListener listener;
    public Context context;

    public ServiceProvidersAdapter(Context context, ArrayList<DataEntry> subscriptions) {
        this.subscriptions = subscriptions;
        this.context = context;
        // The cast runs at construction, so a context without OnSubscriptionClickListener fails
        // with ClassCastException here.
        this.listener = (OnSubscriptionClickListener) context;

    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SubscriptionViewHolder viewHolder = (SubscriptionViewHolder) holder;
        viewHolder.name.setText(subscriptions.get(position).getName());
        if (subscriptions.get(position).getNotes() == null)
            viewHolder.note.setVisibility(View.GONE);
        else {
            // Visibility is set in both branches because holders are recycled: a note hidden for a
            // null-notes entry would otherwise stay hidden for the next entry bound to that
            // holder. An empty string still counts as a note.
            viewHolder.note.setVisibility(View.VISIBLE);
            viewHolder.note.setText(subscriptions.get(position).getNotes());
        }

        // Logs the item name at error level on every bind, tagged "** " and the position.
        Log.e("** " + position, subscriptions.get(position).getName());
        // Only the icon takes taps, not the whole row.
        viewHolder.nextIcon.setOnClickListener(new SubscriptionClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_subscription, parent, false);
        return new SubscriptionViewHolder(view);
    }

    public interface OnSubscriptionClickListener {
        void onSubscriptionSelected(String id);
    }

    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        public TextView note;
        public TextView name;
        public ImageView nextIcon;

        public SubscriptionViewHolder(View view) {
            super(view);

            note = (TextView) view.findViewById(R.id.note_sub);
            name = (TextView) view.findViewById(R.id.name_sub);
            nextIcon = (ImageView) view.findViewById(R.id.next);
        }

    }


}
