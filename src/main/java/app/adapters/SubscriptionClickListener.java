/*
 * Click handler for one ServiceProvidersAdapter row. On tap it reads the entry at the stored
 * position from the adapter's current list and passes that entry's id to the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class SubscriptionClickListener implements View.OnClickListener {
    public final ServiceProvidersAdapter adapter;
        public final int position;

        public SubscriptionClickListener(ServiceProvidersAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.listener.onSubscriptionSelected(adapter.subscriptions.get(position).getId());
        }
    }
