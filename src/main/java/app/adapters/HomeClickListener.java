package app.adapters;

import android.view.View;

/**
 * Sends the title of the tapped home entry to the adapter's listener.
 */
public class HomeClickListener implements View.OnClickListener {

    public final HomeAdapter adapter;
    public final int position;

    public HomeClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reads the title field directly rather than through a getter.
        adapter.listener.onHomeSelected(adapter.items.get(position).title);
    }
}
