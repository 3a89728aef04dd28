/*
 * Click handler for one ElectAdapter2 row that passes the item's value, made a String by
 * concatenation, as id and its key as name to the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class ElectClickListener2 implements View.OnClickListener {
    public final ElectAdapter2 adapter;
    public final int position;

    public ElectClickListener2(ElectAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onElectSelected(adapter.elects.get(position).getValue()+"", adapter.elects.get(position).getKey());
    }
}
