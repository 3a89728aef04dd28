/*
 * Row click handler that, when tapped, looks up the notification at its stored position and sends
 * its title and description to the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class NotifyClickListener implements View.OnClickListener {

    public final NotifyAdapter adapter;
    public final int position;

    public NotifyClickListener(NotifyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onNotifySelected(adapter.items.get(position).getTitle(), adapter.items.get(position).getDescription());
    }
}
