/*
 * RecyclerView adapter that lists ServicePackage items with price, package name and an optional
 * note. Taps on each row's next icon go to a SpeedClickListener built with this adapter and the
 * row position. The context is cast to OnSpeedClickListener and kept as listener, so the host must
 * implement that interface, which receives a speed id, name and price. The type string is stored
 * at construction alongside the list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

import service.ServicePackage;

public class SpeedsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ServicePackage> speeds;
    public String type;
    public OnSpeedClickListener listener;

    public SpeedsAdapter(Context context, ArrayList<ServicePackage> speeds, String type) {
        this.context = context;
        this.speeds = speeds;
        this.type = type;
        // The cast happens in the constructor, so a host context without OnSpeedClickListener
        // throws ClassCastException on creation.
        this.listener = (OnSpeedClickListener) context;

    }

    @Override
    public int getItemCount() {
        return speeds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SpeedViewHolder viewHolder = (SpeedViewHolder) holder;
        viewHolder.price.setText(speeds.get(position).getPrice());
        viewHolder.packageName.setText(speeds.get(position).getServicePackageName());
        // Both branches set visibility because a recycled holder keeps the state of its last item.
        // Only null hides the note, so an empty string still shows an empty line.
        if (speeds.get(position).getNotes() != null) {
            viewHolder.note.setText(speeds.get(position).getNotes());
            viewHolder.note.setVisibility(View.VISIBLE);
        } else
            viewHolder.note.setVisibility(View.GONE);
        viewHolder.nextIcon.setOnClickListener(new SpeedClickListener(this, position));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_speed, parent, false);
        return new SpeedViewHolder(view);
    }


    public class SpeedViewHolder extends RecyclerView.ViewHolder {

        public TextView price;
        public TextView packageName;
        public TextView note;
        public ImageView nextIcon;

        public SpeedViewHolder(View view) {
            super(view);

            price = (TextView) view.findViewById(R.id.Price);
            note = (TextView) view.findViewById(R.id.note_speed);
            packageName = (TextView) view.findViewById(R.id.ServicePackageName);
            nextIcon = (ImageView) view.findViewById(R.id.next_add);
        }

    }


    public interface OnSpeedClickListener {
        void onSpeedSelected(String speedId, String speedName, String price);
    }
}
