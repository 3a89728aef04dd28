/*
 * Card click handler that, when tapped, passes its stored row position, not the offer itself, to
 * the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class OffersClickListener implements View.OnClickListener {

    public final OffersAdapter adapter;
    public final int position;

    public OffersClickListener(OffersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onOfferSelected(position);
    }
}
