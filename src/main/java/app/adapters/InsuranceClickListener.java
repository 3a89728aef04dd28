/*
 * Click handler for one insurance row's radio button that keeps the adapter's selectedRadio
 * pointing at the latest tapped button and reports the row's item.
 */
package app.adapters;

import android.view.View;

import app.model.items.InsuranceItem;

public class InsuranceClickListener implements View.OnClickListener {

    public final InsuranceAdapter adapter;
    public final int position;
    public final InsuranceAdapter.InsuranceHolder holder;
    public final InsuranceItem item;

    public InsuranceClickListener(InsuranceAdapter adapter, int position, InsuranceAdapter.InsuranceHolder holder, InsuranceItem item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Keep a single radio button checked across the list
        if(holder.radioButton.isChecked()){
            // A RadioButton is already checked by the tap when this runs, so the earlier choice is
            // unchecked first; on the first pick, selectedRadio may be null.
            if(adapter.selectedRadio != null){
                adapter.selectedRadio.setChecked(false);
            }
            adapter.selectedRadio = holder.radioButton;
            adapter.selectedRadio.setChecked(true);
        } else {
            adapter.selectedRadio = holder.radioButton;
        }
        adapter.listener.onInsuranceSelected(item);
    }
}
