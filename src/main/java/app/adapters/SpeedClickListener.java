package app.adapters;

import android.view.View;

/**
 * Reports the tapped speed package to the hosting screen: the provider id the adapter lists
 * packages for, the package's id and its price. Reads speeds by the stored index when clicked,
 * so the list must still hold that index.
 */
public class SpeedClickListener implements View.OnClickListener {
    public final SpeedsAdapter adapter;
    public final int position;

    public SpeedClickListener(SpeedsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.type, listener and speeds are all read at click time, so the click reports
        // whatever they hold then.
        adapter.listener.onSpeedSelected(adapter.type, adapter.speeds.get(position).getId(),
                adapter.speeds.get(position).getPrice());
    }
}
