/*
 * Card click handler that, when tapped, reads the promotion at its stored position and gives its
 * recharge number and name to the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class PromotionClickListener implements View.OnClickListener {
    public final PromotionAdapter adapter;
    public final int position;

    public PromotionClickListener(PromotionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPromotionSelected(adapter.items.get(position).getRechargeNumber(), adapter.items.get(position).getPromotionName());
    }
}
