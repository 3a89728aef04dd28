/*
 * Shows InsuranceItem entries as radio-button rows with number, amount and payment date, and lets
 * the user pick one. The adapter keeps the checked button in selectedRadio. Each bind attaches an
 * InsuranceClickListener that updates that field so only one button stays checked, then reports
 * the chosen item to the host context. The first row fills selectedRadio if its button is already
 * checked when bound.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.items.InsuranceItem;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.InsuranceHolder> {

    public final Context context;
    public final ArrayList<InsuranceItem> items;

    public OnInsuranceSelectListener listener;

    /**
     * Shared between the adapter and its click listeners; null until a button is recorded as the
     * current choice.
     */
    public RadioButton selectedRadio;

    public InsuranceAdapter(Context context, ArrayList<InsuranceItem> items) {
        this.context = context;
        this.items = items;
        // The context must implement OnInsuranceSelectListener, or this cast throws
        // ClassCastException.
        listener = (OnInsuranceSelectListener)context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InsuranceHolder holder, int position) {
        InsuranceItem item = items.get(position);

        holder.numberText.setText(item.getNumber());
        holder.amountText.setText(item.getAmount());
        holder.paymentDateText.setText(item.getPaymentDate());

        // The last row, at position size-1, drops its divider line.
        if(items.size()-1 == position){
            holder.lineView.setVisibility(View.GONE);
        }

        // If the first row's button is already checked when bound, it becomes the current choice
        // before any click, so a later tap can uncheck it.
        if(position==0){
            if(holder.radioButton.isChecked()){
                selectedRadio = holder.radioButton;
            }
        }

        holder.radioButton.setOnClickListener(new InsuranceClickListener(this,position,holder,item));
    }

    @NonNull
    @Override
    public InsuranceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_invoice_insurances, parent, false);
        return new InsuranceHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder, and its radio state, tied to a single
        // position when recycled.
        return position;
    }

    public interface OnInsuranceSelectListener{
        void onInsuranceSelected(InsuranceItem item);
    }

    public class InsuranceHolder extends RecyclerView.ViewHolder {

        public TextView numberText, amountText, paymentDateText;
        public RadioButton radioButton;
        public View lineView;

        public InsuranceHolder(@NonNull View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.number);
            amountText = itemView.findViewById(R.id.amount);
            paymentDateText = itemView.findViewById(R.id.paymentDate);
            radioButton = itemView.findViewById(R.id.checkItem);
            lineView = itemView.findViewById(R.id.viewLine);

        }
    }
}
