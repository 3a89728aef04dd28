/*
 * Click handler for one ElectAdapter row: when tapped, it looks up the item at its stored position
 * and passes the item's service id and name to the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class ElectClickListener implements View.OnClickListener {

    public final ElectAdapter adapter;
    public final int position;

    public ElectClickListener(ElectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onElectSelected(adapter.items.get(position).getServiceId() , adapter.items.get(position).getServiceName());
    }
}
