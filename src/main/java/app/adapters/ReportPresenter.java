/*
 * Fills list_item_report rows from InvoiceRecord objects and wires each row's two buttons to the
 * ReportView in the activity field. A print tap calls onPrimaryAction and a details tap calls
 * onSecondaryAction. Both pass the record's ResellerCreditId as text and its notes. The
 * constructor takes only the records and a context, so the host has to assign activity before any
 * button is tapped.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

import app.model.invoice.InvoiceRecord;

/**
 * Lists the agent's processes (invoice report rows), each with a print button and a details
 * button; both hand the row's ResellerCreditId and its notes (the service details) to the hosting
 * ReportView, which fetches the operation for reprint.
 */
public class ReportPresenter extends RecyclerView.Adapter<ReportPresenter.ReportHolder> {

    public Context context;
    public ArrayList<InvoiceRecord> records;
    /**
     * Receives both button callbacks. The constructor does not set it.
     */
    public ReportView activity;

    public ReportPresenter(ArrayList<InvoiceRecord> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReportHolder holder, int position) {
        // Final so the click lambdas capture this bind's record. Listeners are replaced on every
        // bind, so a recycled row reports its current record and not an earlier one.
        final InvoiceRecord record = records.get(position);
        holder.serviceNameText.setText(record.serviceName);
        holder.amountText.setText(String.valueOf(record.getAmount()));
        holder.phoneText.setText(record.customerPhone);
        holder.timeText.setText(record.getTime());
        holder.typeText.setText(record.getType());
        // The id is turned into text with String.valueOf. For example, ResellerCreditId 512 calls
        // onPrimaryAction("512", notes).
        holder.printButton.setOnClickListener(v ->
                activity.onPrimaryAction(String.valueOf(record.getResellerCreditId()), record.getNotes()));
        holder.detailsButton.setOnClickListener(v ->
                activity.onSecondaryAction(String.valueOf(record.getResellerCreditId()), record.getNotes()));
    }

    @NonNull
    @Override
    public ReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_report, parent, false);
        return new ReportHolder(view);
    }

    /**
     * Implemented by the screen that shows the list: the primary action prints the operation, the
     * secondary one shows its details.
     */
    public interface ReportView {
        /**
         * reprintId is the record's ResellerCreditId in decimal text, and servicesDetails is the
         * record's notes.
         */
        void onPrimaryAction(String reprintId, String servicesDetails);

        void onSecondaryAction(String reprintId, String servicesDetails);
    }

    public class ReportHolder extends RecyclerView.ViewHolder {

        public TextView serviceNameText, amountText, phoneText, timeText, typeText;
        public Button printButton, detailsButton;

        /**
         * Looks up the five text views and two buttons once per inflated row, so binds do not
         * search the view tree again.
         */
        public ReportHolder(@NonNull View itemView) {
            super(itemView);
            serviceNameText = itemView.findViewById(R.id.serviceName);
            amountText = itemView.findViewById(R.id.amount);
            phoneText = itemView.findViewById(R.id.telephoneNum);
            timeText = itemView.findViewById(R.id.time);
            typeText = itemView.findViewById(R.id.type);
            printButton = itemView.findViewById(R.id.print_report);
            detailsButton = itemView.findViewById(R.id.details_report);
        }
    }
}
